/*
 * Holds two labels, three groups, two images and a nine-patch progress bar as public fields, with
 * no methods. Every field is null until a caller assigns it.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;

public final class ProgressInfoPanel {

    public Label firstLabel;
    public Label secondLabel;
    public Group firstGroup;
    public Group secondGroup;
    public Group thirdGroup;
    public Image firstImage;
    public Image secondImage;
    public NinePatchProgressBar progressBar;
}
