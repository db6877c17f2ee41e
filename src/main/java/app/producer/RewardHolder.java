package app.producer;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.level.MergeItemData;

/**
 * Plain group carrying a reward list; nothing here sets it.
 */
public final class RewardHolder extends Group {

	public MergeItemData rewardList;

	public RewardHolder() {
	}
}
