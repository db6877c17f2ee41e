/*
 * Holds a DecrNinePatchProgressBar, a label, four groups and two icon text image buttons as public
 * fields, each null until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.DecrNinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;

public final class IconButtonPanel {

    public DecrNinePatchProgressBar progressBar;
    public Label label;
    public Group firstGroup, secondGroup, thirdGroup, fourthGroup;
    public IconTextImageButton iconButtonA, iconButtonB;
}
