package app.assettypes;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.esotericsoftware.spine.SkeletonData;

/**
 * A Spine skeleton with the atlas its regions come from.
 */
public class SpineAsset {
	public TextureAtlas atlas;
	public SkeletonData skeletonData;
}
