/*
 * Holds two labels, a group, an image and a text image button as public fields, with no behaviour.
 * All start null.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class PurchasePanel {

    public Label firstLabel;
    public Label secondLabel;
    public Group group;
    public Image image;
    public TextImageButton button;
}
