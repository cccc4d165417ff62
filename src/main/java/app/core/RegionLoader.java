package app.core;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.lorrolix.common.LorroLix;

import app.assets.TextureAsset;

/**
 * Regions of whole textures (texture/<name>.png), as TextureImage tags show them.
 */
public final class RegionLoader {
	private RegionLoader() {
	}

	public static TextureRegion load(String name, boolean flipX, boolean flipY) {
		// A new region each call, so flipping it leaves other regions of the texture alone.
		TextureRegion region = new TextureRegion((TextureAsset) LorroLix.resourceLoader.get(TextureAsset.class, name));
		// The region is fresh, so the flags set the flip rather than toggle it.
		region.flip(flipX, flipY);
		return region;
	}
}
