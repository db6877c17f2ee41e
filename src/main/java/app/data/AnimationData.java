package app.data;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A frame animation (animation/NAME.xml). ActorFactory.createAnimationActor takes its frames from
 * one of: a sheet region split into columns x rows, regions named namePrefix + two-digit index
 * from firstIndex to lastIndex, or key frames. regions is filled on first use.
 */
public final class AnimationData {
	public float frameDuration;
	public String sheetRegion;
	public Integer columns, rows, count;
	public String namePrefix;
	public Integer firstIndex, lastIndex;
	public AnimationFrame[] frames;
	public TextureRegion[] regions;

	public static final class AnimationFrame {
		public int frameNumber;
		public String regionName;
		public String regionIndex;
	}
}
