/*
 * Central asset cache over a libgdx AssetManager: it turns a type and logical name into a
 * folder-prefixed path, loads the matching file synchronously on first request and remembers the
 * real file path, so later requests are served from the manager. load(String) queues string
 * bundles and fonts in bulk without waiting, while unload, addDependency and unloadDependencies
 * release an asset together with the assets recorded as its dependencies. The same loader is
 * reached elsewhere through LorroLix.resourceLoader, and dispose releases every asset and all
 * bookkeeping at once.
 */
package app.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.font.layout.FontAsset;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.LorroLix;
import app.core.StringUtils;
import app.loaders.AtlasAssetLoader;
import app.loaders.FontAssetLoader;
import app.loaders.ParticleAssetLoader;
import app.loaders.SpineDataAssetLoader;
import app.loaders.TextureAssetLoader;
import app.assets.AtlasAsset;
import app.assets.ParticleAsset;
import app.assets.SpineDataAsset;
import app.assets.TextureAsset;

public final class ResourceLoader implements Disposable {
    /**
     * Maps each asset class to the folder prefixed to its logical name in get; classes absent
     * here, such as FontAsset, get no prefix.
     */
    public static final HashMap folderByType = new HashMap();
    /** the Asset Manager */
    public AssetManager assetManager;
    /**
     * Key handed as encryptionKey to the atlas, particle and spine loaders.
     */
    public String decryptKey = "0123456789101112";
    /**
     * Raw map from a dependent name to the set of names it depends on, filled by addDependency and
     * consumed by unloadDependencies.
     */
    public final HashMap dependencies = new HashMap();
    /**
     * Logical path to the file path actually queued in the asset manager, e.g. a texture entry
     * pointing at its .png or .jpg file; get uses it to find already loaded assets.
     */
    public final HashMap resourcePaths = new HashMap();
    /**
     * Together with loadingPaths, consulted by canLoad, trimmed by unloadDependencies and emptied
     * by dispose.
     */
    public final HashSet loadedPaths = new HashSet();
    public final HashSet loadingPaths = new HashSet();
    static {
        folderByType.put(Texture.class, "image/");
        folderByType.put(TextureAtlas.class, "image/");
        folderByType.put(AtlasAsset.class, "image/");
        folderByType.put(TextureAsset.class, "texture/");
        folderByType.put(Sound.class, "sound/");
        folderByType.put(Music.class, "music/");
        folderByType.put(BitmapFont.class, "fnt/");
        folderByType.put(ParticleEffect.class, "particle/");
        folderByType.put(ParticleAsset.class, "particle/");
        folderByType.put(SpineDataAsset.class, "spine/");
        folderByType.put(I18NBundle.class, "values/");
    }

    public ResourceLoader() {
        assetManager = new AssetManager();

        // The custom asset types read internal files through these loaders; loading a type with no
        // registered loader makes the manager throw.
        FileHandleResolver resolver = new InternalFileHandleResolver();
        assetManager.setLoader(AtlasAsset.class, new AtlasAssetLoader(resolver));
        assetManager.setLoader(TextureAsset.class, new TextureAssetLoader(resolver));
        assetManager.setLoader(ParticleAsset.class, new ParticleAssetLoader(resolver));
        assetManager.setLoader(SpineDataAsset.class, new SpineDataAssetLoader(resolver));
        assetManager.setLoader(FontAsset.class, new FontAssetLoader(resolver));

        assetManager.setErrorListener(new AssetErrorLogger());
        // Lets managed textures be reloaded by this manager after the graphics context is lost.
        Texture.setAssetManager(this.assetManager);
    }

    /**
     * Internal files, i.e. read from the application's packaged assets.
     */
    public static FileHandle getFileHandle(String path) {
        return Gdx.files.internal(path);
    }

    public static String resolvePath(String path, String name) {
        return StringUtils.joinPath(path, name);
    }

    /**
     * Drops everything from the last dot of fileName, e.g. "hero.png" becomes "hero" before
     * joining with uri; a fileName with no dot makes substring throw.
     */
    public static String resolvePathWithoutExtension(String uri, String fileName) {
        int i = fileName.lastIndexOf(".");
        return StringUtils.joinPath(uri, fileName.substring(0, i));
    }

    /**
     * Returns false, logging the sorted set, when the path is already in loadedPaths or
     * loadingPaths; true otherwise.
     */
    public final boolean canLoad(String path) {
        if (this.loadedPaths.contains(path)) {
            ArrayList loadedList = new ArrayList(this.loadedPaths);
            Collections.sort(loadedList);
            GameLog.info("resouce is loaded, path=" + path + ",hasLoadedSet=" + loadedList.toString());
            return false;
        } else if (this.loadingPaths.contains(path)) {
            ArrayList loadingList = new ArrayList(this.loadingPaths);
            Collections.sort(loadingList);
            GameLog.info("resouce is loading, path=" + path + ",loadindSet=" + loadingList.toString());
            return false;
        } else {
            return true;
        }
    }

    public final Object get(Class<?> resourceTypeClass, String resourcePath) {
        // Example: get(Sound.class, "click") takes the "sound/" folder and joins it with "click";
        // types missing from folderByType use "".
        String folder = (String) folderByType.get(resourceTypeClass);
        if (folder == null) {
            folder = "";
        }

        String path = resolvePath(folder, resourcePath);
        Object resource = null;
        String resourcePathInResourceLoader = (String) this.resourcePaths.get(path);
        // Served from the manager only when a non-empty file path is recorded and the manager
        // reports it loaded; a mapping left by a failed or still queued load falls through to
        // createResource.
        if (resourcePathInResourceLoader != null && !"".equals(resourcePathInResourceLoader)
                && this.assetManager.isLoaded(resourcePathInResourceLoader)) {
            resource = this.assetManager.get(resourcePathInResourceLoader, resourceTypeClass);
        }

        if (resource == null) {
            try {
                // Loads synchronously; exceptions such as a missing file are logged and printed
                // and get returns null, as it also does for types createResource has no branch
                // for.
                resource = this.createResource(path, resourceTypeClass);
            } catch (Exception e) {
                String reason = e.toString();
                GameLog.error("getResource() - name=" + resourcePath + ",type=" + resourceTypeClass + ",error=" + reason);
                e.printStackTrace();
            }
        }

        return resource;
    }

    @Override
    public final void dispose() {
        GameLog.info("ResouceLoader.dispose()");
        // Disposes every asset the manager holds, then clears all bookkeeping so no recorded path
        // points at a disposed asset.
        this.assetManager.dispose();
        this.resourcePaths.clear();
        this.dependencies.clear();
        this.loadedPaths.clear();
        this.loadingPaths.clear();
    }

    /**
     * Each branch records uri to file name before loading, queues the file, then finishLoading
     * blocks until the manager's whole queue is done, including assets queued earlier by
     * load(String), and returns the asset.
     */
    public final Object createResource(String uri, Class<?> type) {
        GameLog.debug("ResourceLoader.createResourceByUri() - uri=" + uri + ",type=" + type);
        String fileName;

        if(type == TextureAsset.class) {
            String extension = ".png";
            fileName = resolvePath(uri, extension);
            // Prefers .png; when it is absent .jpg is used without checking that it exists, so a
            // missing .jpg fails in the manager and reaches the catch in get.
            if (!getFileHandle(fileName).exists()) {
                extension = ".jpg";
                fileName = resolvePath(uri, extension);
                GameLog.info("ResourceLoader.createResourceByUri() - read jpg image files!");
            }

            this.putResourcePath(uri, fileName);
            TextureAssetLoader.Parameter parameter = new TextureAssetLoader.Parameter();
            parameter.minFilter = parameter.magFilter = Texture.TextureFilter.Linear;
            this.assetManager.load(fileName, TextureAsset.class, parameter);
            this.assetManager.finishLoading();
            TextureAsset resource = this.assetManager.get(fileName, TextureAsset.class);
            return resource;
        } else if (type == Texture.class) {
            String extension = ".png";
            fileName = resolvePath(uri, extension);
            if (!getFileHandle(fileName).exists()) {
                extension = ".jpg";
                fileName = resolvePath(uri, extension);
                GameLog.info("ResourceLoader.createResourceByUri() - read jpg image files!");
            }

            this.putResourcePath(uri, fileName);
            TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
            parameter.minFilter = parameter.magFilter = Texture.TextureFilter.Linear;
            this.assetManager.load(fileName, Texture.class, parameter);
            this.assetManager.finishLoading();
            Texture resource = this.assetManager.get(fileName, Texture.class);
            return resource;
        } else if(type == AtlasAsset.class) {
            String extension = ".atlas";
            fileName = resolvePath(uri, extension);
            this.putResourcePath(uri, fileName);
            AtlasAssetLoader.Parameter parameter = new AtlasAssetLoader.Parameter();
            parameter.encryptionKey = decryptKey;
            this.assetManager.load(fileName, AtlasAsset.class, parameter);
            this.assetManager.finishLoading();
            AtlasAsset resource = this.assetManager.get(fileName, AtlasAsset.class);
            return resource;
        }  else if (type == Music.class) {
            String extension = ".mp3";
            fileName = resolvePath(uri, extension);
            // Prefers .mp3 and falls back to .ogg unchecked, as the texture branches do.
            if (!getFileHandle(fileName).exists()) {
                extension = ".ogg";
                fileName = resolvePath(uri, extension);
                GameLog.info("ResourceLoader.createResourceByUri() - read ogg music files!");
            }

            this.putResourcePath(uri, fileName);
            this.assetManager.load(fileName, Music.class);
            this.assetManager.finishLoading();
            Music resource = this.assetManager.get(fileName, Music.class);
            return resource;
        }  else if (type == Sound.class) {
            String extension = ".mp3";
            fileName = resolvePath(uri, extension);
            if (!getFileHandle(fileName).exists()) {
                extension = ".ogg";
                fileName = resolvePath(uri, extension);
                GameLog.info("ResourceLoader.createResourceByUri() - read ogg sound files!");
            }

            this.putResourcePath(uri, fileName);
            this.assetManager.load(fileName, Sound.class);
            this.assetManager.finishLoading();
            Sound resource = this.assetManager.get(fileName, Sound.class);
            return resource;
        }  else if (type == BitmapFont.class) {
            String extension = ".fnt";
            fileName = resolvePath(uri, extension);
            this.putResourcePath(uri, fileName);
            this.assetManager.load(fileName, BitmapFont.class);
            this.assetManager.finishLoading();
            BitmapFont resource = this.assetManager.get(fileName, BitmapFont.class);
            return resource;
        }  else if (type == ParticleEffect.class) {
            String extension = ".p";
            fileName = resolvePath(uri, extension);
            putResourcePath(uri, fileName);
            ParticleEffectLoader.ParticleEffectParameter parameter = new ParticleEffectLoader.ParticleEffectParameter();
            // Images named in the .p file are looked up in the internal "particle/" folder.
            parameter.imagesDir = Gdx.files.internal("particle/");
            assetManager.load(fileName, ParticleEffect.class, parameter);
            assetManager.finishLoading();
            ParticleEffect resource = this.assetManager.get(fileName, ParticleEffect.class);
            return resource;
        } else if(type == ParticleAsset.class) {
            String extension = ".p";
            fileName = resolvePath(uri, extension);
            putResourcePath(uri, fileName);
            ParticleAssetLoader.Parameter parameter = new ParticleAssetLoader.Parameter();
            // Every ParticleAsset uses the one shared particle/particle atlas, whatever its own
            // name.
            parameter.atlasPath = resolvePath("particle/particle",".atlas");
            parameter.encryptionKey = decryptKey;
            assetManager.load(fileName, ParticleAsset.class, parameter);
            assetManager.finishLoading();
            ParticleAsset resource = assetManager.get(fileName, ParticleAsset.class);
            return resource;
        } else if(type == SpineDataAsset.class) {
            String extension = ".skel";
            fileName = resolvePath(uri, extension);
            putResourcePath(uri, fileName);
            SpineDataAssetLoader.Parameter parameter = new SpineDataAssetLoader.Parameter();
            parameter.encryptionKey = decryptKey;
            parameter.skeletonPath = fileName;
            // The atlas is expected beside the skeleton under the same name; replace changes every
            // ".skel" in the path, not only the extension.
            parameter.atlasPath = fileName.replace(".skel",".atlas");
            assetManager.load(fileName, SpineDataAsset.class, parameter);
            assetManager.finishLoading();
            SpineDataAsset resource = assetManager.get(fileName, SpineDataAsset.class);
            return resource;
        } else if (type == I18NBundle.class) {
            // Bundles are recorded and loaded under the bare uri; the I18NBundle loader adds
            // locale suffixes and ".properties" itself, using the locale current at load time.
            putResourcePath(uri, uri);
            assetManager.load(uri, I18NBundle.class, new I18NBundleLoader.I18NBundleParameter(LorroLix.localization.getLocale(), "UTF-8"));
            assetManager.finishLoading();
            return assetManager.get(uri, I18NBundle.class);
        }else {
            // Types with no branch, FontAsset among them, give null and nothing is recorded.
            return null;
        }
    }

    /**
     * Queues assets without waiting: "values/" queues every base string bundle of that folder,
     * a name ending in ".xml" queues the fonts it lists (font name and .fnt file).
     */
    public final void load(String path) {
        // Only paths ending in "/" or ".xml" do anything; any other path is ignored.
        if (path.endsWith("/")) {
            for (FileHandle file : getFileHandle(path).list(new BaseBundleNameFilter())) {
                // E.g. "values/" with file "strings.properties" queues bundle "values/strings"
                // under that same name.
                String name = path + file.nameWithoutExtension();
                putResourcePath(name, name);
                assetManager.load(name, I18NBundle.class, new I18NBundleLoader.I18NBundleParameter(LorroLix.localization.getLocale(), "UTF-8"));
            }
        } else if (path.endsWith(".xml")) {
            XmlReader.Element root = new XmlReader().parse(getFileHandle(path));
            for (XmlReader.Element font : root.getChildrenByName("font")) {
                // Each font element maps its name attribute to its file attribute; the font is
                // ready once something drives the manager, such as the finishLoading in
                // createResource.
                putResourcePath(font.getAttribute("name"), font.getAttribute("file"));
                assetManager.load(font.getAttribute("file"), FontAsset.class);
            }
        }
    }

    /**
     * Unloads the asset recorded under a logical name, with its dependencies.
     */
    public final void unload(String name) {
        // The mapping is removed even when the asset is not loaded; AssetManager.unload lowers the
        // reference count and disposes the asset when it reaches zero.
        String path = (String) resourcePaths.remove(name);
        if (path != null && assetManager.isLoaded(path)) {
            assetManager.unload(path);
        }
        // Dependencies are keyed by the same logical name passed to unload.
        unloadDependencies(name);
    }

    //加一个依赖关系
    public final void addDependency(String dependent, String dependency) {
        Map<String, Set<String>> ds = dependencies;
        // The set is created on first use; adding the same dependency twice keeps one entry.
        Set<String> dps = ds.get(dependent);
        if(dps == null){
            dps = new HashSet<String>();
            ds.put(dependent, dps);
        }
        dps.add(dependency);
    }

    public final void putResourcePath(String name, String path){
        this.resourcePaths.put(name, path);
    }

    /** 卸载依赖项 */
    public final void unloadDependencies(String path){
        // The parameter is a dependent name, the same key used by addDependency.
        Set<String> dps = (Set<String>) dependencies.get(path);
        if(dps != null && dps.size() > 0){
            for(String dependence : dps){
                String childPath = (String) resourcePaths.get(dependence);
                // Dependencies never recorded in resourcePaths are skipped.
                if(childPath == null){
                    continue;
                }
                // Only a loaded dependency loses its resourcePaths entry; an unloaded one keeps
                // its mapping.
                if(assetManager.isLoaded(childPath)){
                    resourcePaths.remove(dependence);
                    assetManager.unload(childPath);
                    GameLog.info(childPath + " unloaded.");
                }
            }
        }
        // Runs whether or not any dependency existed, so the name's bookkeeping is always cleared.
        dependencies.remove(path);
        loadedPaths.remove(path);
        loadingPaths.remove(path);
    }
}
