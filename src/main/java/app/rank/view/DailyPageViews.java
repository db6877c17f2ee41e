/*
 * A plain holder with no methods or initializers: every field is public and stays null until
 * outside code stores the looked-up actor, so readers must check before binding.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/** The actors of the daily page (ui/page/daily_page.xml). */
public final class DailyPageViews {
	public Label countLabel, timeLabel, lockInfoLabel;
	/**
	 * All eight groups share one declaration and carry no type beyond Group.
	 */
	public Group bottomGroup, centerGroup, contentGroup, dailyTicketGroup, lockGroup, normalGroup, playGroup, topGroup;
	public Image tagNewGuess;
	public ImageButton cupsButton, leftButton, rightButton;
	public TextImageButton startDailyButton;
}
