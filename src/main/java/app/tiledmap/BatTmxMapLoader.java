/*
 * Loads a Tiled map from an encrypted .bat file found beside each requested .tmx path. It decrypts
 * the file to XML text with the resource loader's key, parses that text into the loader's root
 * element, and then builds the map with the inherited TMX loading.
 */
package app.tiledmap;

import app.core.FileDecryptor;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.ImageResolver;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.ObjectMap;
import com.lorrolix.common.LorroLix;

public final class BatTmxMapLoader extends ImageLayerTmxLoader {
	public BatTmxMapLoader(final FileHandleResolver resolver) {
		super(resolver);
	}
	
	@Override
	public final TiledMap load(final String tmxFile, final TmxMapLoader.Parameters parameter) {
		// String.replace changes every occurrence: maps/room1.tmx becomes maps/room1.bat, and a
		// ".tmx" inside a folder name would change as well.
		final String batFile = tmxFile.replace(".tmx", ".bat");
		final FileHandle tmxHandle = this.resolve(batFile);
        String xml = FileDecryptor.decryptToString(tmxHandle, LorroLix.resourceLoader.decryptKey);    
        // The root must be set before loadTiledMap, which reads the parsed document from it.
        this.root = this.xml.parse(xml);

        ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();
        TiledMap map = this.loadTiledMap(tmxHandle, parameter, new ImageResolver.DirectImageResolver(textures));
        map.setOwnedResources(textures.values().toArray());
		return map;
	}
}
