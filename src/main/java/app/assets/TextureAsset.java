package app.assets;

import com.badlogic.gdx.graphics.TextureData;

/**
 * A texture loaded from texture/<name>.png or .jpg by TextureAssetLoader.
 */
public class TextureAsset extends com.badlogic.gdx.graphics.Texture {
	/**
	 * The texture is built from data its loader has prepared.
	 */
	public TextureAsset(TextureData data) {
		super(data);
	}
}
