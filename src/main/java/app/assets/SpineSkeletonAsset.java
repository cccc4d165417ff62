package app.assets;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;

/**
 * A Spine skeleton with the atlas it was read with.
 */
public class SpineSkeletonAsset {
	public SkeletonData skeletonData;
	/**
	 * skeletonData's regions come from this atlas, so it has to outlive them.
	 */
	public TextureAtlas atlas;
	public String skeletonPath;
}
