/*
 * Loads Spine skeleton data with its texture atlas. getDependencies queues the atlas at
 * parameter.atlasPath, and load takes it from the manager, reads the skeleton at
 * parameter.skeletonPath and stores atlas, path and data in a SpineDataAsset. The file handed in
 * by the manager is not read, since both paths come from the parameter, which must be given.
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
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonJson;

import app.assets.SpineDataAsset;

/**
 * Loads a Spine skeleton with its atlas. A skeleton file that holds JSON is read as Spine JSON,
 * any other as Spine binary.
 */
public class SpineDataAssetLoader extends SynchronousAssetLoader<SpineDataAsset, SpineDataAssetLoader.Parameter> {
	public SpineDataAssetLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public SpineDataAsset load(AssetManager assetManager, String fileName, FileHandle file, Parameter parameter) {
		SpineDataAsset asset = new SpineDataAsset();
		asset.atlas = assetManager.get(parameter.atlasPath, TextureAtlas.class);
		asset.skeletonPath = parameter.skeletonPath;
		FileHandle skeletonFile = resolve(parameter.skeletonPath);
		// The whole file is read as text only to pick the format: after trimming whitespace, a
		// leading '{' selects the JSON reader (for example "  {"skeleton":...}"), while anything
		// else goes to the binary reader.
		if (skeletonFile.readString("UTF-8").trim().startsWith("{")) {
			asset.skeletonData = new SkeletonJson(asset.atlas).readSkeletonData(skeletonFile);
		} else {
			asset.skeletonData = new SkeletonBinary(asset.atlas).readSkeletonData(skeletonFile);
		}
		return asset;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, Parameter parameter) {
		Array<AssetDescriptor> dependencies = new Array<>();
		dependencies.add(new AssetDescriptor<>(parameter.atlasPath, TextureAtlas.class));
		return dependencies;
	}

	public static class Parameter extends AssetLoaderParameters<SpineDataAsset> {
		public String encryptionKey;
		public String skeletonPath;
		public String atlasPath;
	}
}
