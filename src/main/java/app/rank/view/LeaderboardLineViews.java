package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/** The actors of one line of the rank page's lists. */
public final class LeaderboardLineViews {
	public Label levelLabel, rankLabel, nameLabel;
	public Image crownImage, giftbox, headImage, iconImage;
}
