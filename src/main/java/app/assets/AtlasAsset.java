package app.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/**
 * A texture atlas loaded from image/<name>.atlas by AtlasAssetLoader.
 */
public class AtlasAsset extends TextureAtlas {
	/**
	 * The atlas data is already read; this builds the page textures and regions from it.
	 */
	public AtlasAsset(TextureAtlasData data) {
		super(data);
	}
}
