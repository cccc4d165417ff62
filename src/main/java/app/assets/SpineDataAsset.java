package app.assets;

/**
 * The Spine skeleton asset that SkeletonPools loads (spine/<name>.skel with spine/<name>.atlas).
 */
public class SpineDataAsset extends SpineSkeletonAsset {
}
