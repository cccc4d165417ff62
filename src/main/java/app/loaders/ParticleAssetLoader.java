/*
 * Loads a particle effect whose images come from a texture atlas named in the parameter.
 * getDependencies queues that atlas, and load, which runs once the atlas is ready, fetches it from
 * the manager and reads the effect file against it. Both calls read atlasPath, so a parameter must
 * be given.
 */
package app.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

import app.assets.ParticleAsset;

/**
 * Loads a ParticleAsset whose images are regions of the atlas at Parameter.atlasPath.
 */
public class ParticleAssetLoader extends SynchronousAssetLoader<ParticleAsset, ParticleAssetLoader.Parameter> {
	public ParticleAssetLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public ParticleAsset load(AssetManager assetManager, String fileName, FileHandle file, Parameter parameter) {
		ParticleAsset effect = new ParticleAsset();
		// The atlas is already loaded here because getDependencies queued it under the same
		// atlasPath.
		effect.load(file, assetManager.get(parameter.atlasPath, TextureAtlas.class));
		return effect;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameter parameter) {
		Array<AssetDescriptor> dependencies = new Array<>();
		dependencies.add(new AssetDescriptor<>(parameter.atlasPath, TextureAtlas.class));
		return dependencies;
	}

	public static class Parameter extends AssetLoaderParameters<ParticleAsset> {
		public String atlasPath;
		public String encryptionKey;
	}
}
