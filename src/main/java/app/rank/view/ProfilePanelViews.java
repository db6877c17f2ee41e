package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;

/** The actors of the home page's profile panel (name, head, grade and its progress). */
public final class ProfilePanelViews {
	public Label gradeLabel, progressLabel, nameLabel;
	public Group gradeGroup, headGroup, progressGroup;
	public Image giftBox, head;
	public NinePatchProgressBar progressBar;
}
