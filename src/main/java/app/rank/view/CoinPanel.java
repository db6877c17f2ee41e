/*
 * Holds labels, two text image buttons, six groups and two images as public fields. There is no
 * lookup code, so the code that builds the view must assign each one, and unassigned fields stay
 * null.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class CoinPanel {

    public Label labelA;
    public Label labelB;
    public TextImageButton buttonA;
    public TextImageButton buttonB;
    public Label label;
    public Group groupA;
    public Group groupB;
    public Group groupC;
    public Group groupD;
    public Group groupE;
    public Group groupF;
    public Image imageA;
    public Image imageB;
    public Label labelC;
    public Label labelD;
    public Label labelE;
    public Label labelF;
}
