/*
 * Gathers the actors of one task line into fields and holds no logic: three labels, two groups,
 * three images, the claim and go buttons, and a nine-patch progress bar.
 */
package holders;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/** The actors of one task line of the task dialog. */
public final class TaskLineViews {
	public Label pointsLabel, progressLabel, nameLabel;
	public Group medalGroup, rewardGroup;
	public Image cover, okImage, redDot;
	public TextImageButton btnClaim, btnGo;
	public NinePatchProgressBar progressBar;
}
