package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * Holds one group, two images, two text buttons and a label. All start null.
 */
public final class PromoPanel {

    public Group group;
    public Image imageA, imageB;
    public TextImageButton buttonA, buttonB;
    public Label label;
}
