package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;

/**
 * Holds many group and image references. Every field starts null, so callers must assign each one
 * before use or guard against null.
 */
public final class BigRewardPanel {

    public Label firstLabel;
    public Label secondLabel;
    public Label thirdLabel;
    public Group groupA, groupB, groupC, groupD, groupE, groupF, groupG, groupH, groupI, groupJ;
    public Image imageA, imageB, imageC, imageD, imageE, imageF, imageG;
    public ImageButton button;
    public Label label;
    public NinePatchProgressBar progressBar;
}
