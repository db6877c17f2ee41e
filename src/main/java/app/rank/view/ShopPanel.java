/*
 * Holds five labels, eight groups, two images, two image buttons, two text image buttons and a
 * nine-patch progress bar as public fields, with no methods. Each is null until the code that
 * builds the screen assigns it.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class ShopPanel {

    public Label labelA, labelB, labelC, labelD;
    public Group groupA, groupB, groupC, groupD, groupE, groupF, groupG, groupH;
    public Image imageA, imageB;
    public ImageButton imageButtonA, imageButtonB;
    public TextImageButton buttonA, buttonB;
    public Label label;
    public NinePatchProgressBar progressBar;
}
