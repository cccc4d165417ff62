/*
 * Loads a TextureAsset straight from the file without mipmaps and applies the min and mag filters
 * from the parameter; it has no dependencies.
 */
package app.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.utils.Array;

import app.assets.TextureAsset;

/**
 * Loads a TextureAsset with the filters of its parameter.
 */
public class TextureAssetLoader extends SynchronousAssetLoader<TextureAsset, TextureAssetLoader.Parameter> {
	public TextureAssetLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public TextureAsset load(AssetManager assetManager, String fileName, FileHandle file, Parameter parameter) {
		TextureAsset texture = new TextureAsset(TextureData.Factory.loadFromFile(file, false));
		// With no parameter the texture keeps the filters it was created with, while a parameter
		// left at its defaults sets both filters to Nearest.
		if (parameter != null) {
			texture.setFilter(parameter.minFilter, parameter.magFilter);
		}
		return texture;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameter parameter) {
		// Null tells the asset manager there is nothing to load before this texture.
		return null;
	}

	public static class Parameter extends AssetLoaderParameters<TextureAsset> {
		/**
		 * Nearest takes the closest texel, so pixel edges stay sharp when the texture is scaled.
		 */
		public Texture.TextureFilter minFilter = Texture.TextureFilter.Nearest;
		public Texture.TextureFilter magFilter = Texture.TextureFilter.Nearest;
	}
}
