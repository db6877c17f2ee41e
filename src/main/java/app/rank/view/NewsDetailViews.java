package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The actors of an attack news entry's detail dialog: when, what and who, the rival's head, the
 * event's icon and its background, the revenge button and the avenged label.
 */
public final class NewsDetailViews {
	public Label timeLabel, infoLabel, nameLabel;
	public Image headImage, iconBg, iconImage;
	public Object revengeButton, avengedLabel;
}
