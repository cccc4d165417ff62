/*
 * Loads an atlas through libGDX's AssetManager in two phases: getDependencies parses the .atlas
 * file and queues each page's texture with that page's format, mipmap and filter settings, then
 * load, once the manager has loaded those textures, attaches them to the parsed pages and wraps
 * the data in an AtlasAsset.
 */
package app.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.utils.Array;

import app.assets.AtlasAsset;

/**
 * Loads an AtlasAsset with its page textures as dependencies.
 */
public class AtlasAssetLoader extends SynchronousAssetLoader<AtlasAsset, AtlasAssetLoader.Parameter> {
	/**
	 * Parsed atlas held from getDependencies to load of the same file, so one loader handles one
	 * atlas at a time.
	 */
	private TextureAtlasData data;

	public AtlasAssetLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public AtlasAsset load(AssetManager assetManager, String fileName, FileHandle file, Parameter parameter) {
		for (TextureAtlasData.Page page : data.getPages()) {
			// Normalised as AssetDescriptor normalises a FileHandle path, so the lookup finds the
			// texture queued in getDependencies.
			page.texture = assetManager.get(page.textureFile.path().replaceAll("\\\\", "/"), Texture.class);
		}
		AtlasAsset atlas = new AtlasAsset(data);
		// Cleared so the parsed data does not outlive this load.
		data = null;
		return atlas;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle atlasFile, Parameter parameter) {
		data = new TextureAtlasData(atlasFile, atlasFile.parent(), false);
		Array<AssetDescriptor> dependencies = new Array<>();
		for (TextureAtlasData.Page page : data.getPages()) {
			TextureLoader.TextureParameter textureParameter = new TextureLoader.TextureParameter();
			textureParameter.format = page.format;
			textureParameter.genMipMaps = page.useMipMaps;
			textureParameter.minFilter = page.minFilter;
			textureParameter.magFilter = page.magFilter;
			dependencies.add(new AssetDescriptor<>(page.textureFile, Texture.class, textureParameter));
		}
		return dependencies;
	}

	public static class Parameter extends AssetLoaderParameters<AtlasAsset> {
		public String encryptionKey;
	}
}
