package app.assettypes;

import com.badlogic.gdx.files.FileHandle;

/**
 * A Spine skeleton read by SkeletonLoader from spine/NAME.skel, its atlas spine/NAME.atlas.
 */
public class SpineAssetImpl extends SpineAsset {
	public FileHandle skeletonFile;
}
