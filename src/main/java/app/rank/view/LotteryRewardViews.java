package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;

/** The actors of the lottery reward dialog: the won item's image, its amount and its multiplier badge. */
public final class LotteryRewardViews {
	public Object image, multipleLabel, numLabel;
	public Group multipleGroup;
}
