/*
 * Loads a bitmap font in two steps that the asset manager runs in order. First, getDependencies
 * parses the .fnt file into the shared data field and asks for one texture per page. Then load
 * wraps each loaded page texture in a region and builds the FontAsset from the parsed data and
 * those regions. The field ties the two calls together, so both must run for the same file with no
 * other font load in between.
 */
package app.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

import app.font.layout.FontAsset;

/**
 * Loads a FontAsset from a .fnt file with its page textures as dependencies.
 */
public class FontAssetLoader extends SynchronousAssetLoader<FontAsset, AssetLoaderParameters<FontAsset>> {
	private BitmapFontData data;

	public FontAssetLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public FontAsset load(AssetManager assetManager, String fileName, FileHandle file, AssetLoaderParameters<FontAsset> parameter) {
		Array<TextureRegion> regions = new Array<>();
		for (String page : data.getImagePaths()) {
			// Looks the texture up by the same resolved path getDependencies queued it under;
			// regions are added in page order, so region i belongs to page i of the font data.
			regions.add(new TextureRegion(assetManager.get(resolve(page).path(), Texture.class)));
		}
		FontAsset font = new FontAsset(data, regions);
		// Drops the parsed data once it is handed over, so each load needs its own preceding
		// getDependencies call to parse the file again.
		data = null;
		return font;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<FontAsset> parameter) {
		data = new BitmapFontData(file, false);
		Array<AssetDescriptor> dependencies = new Array<>();
		for (String page : data.getImagePaths()) {
			dependencies.add(new AssetDescriptor<>(resolve(page), Texture.class));
		}
		return dependencies;
	}
}
