/*
 * Holds a label, five groups, two images, an image button, a text image button and an icon text
 * image button as public fields. The class has no methods, so each reference stays null until it
 * is assigned elsewhere.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class ItemPanel {

    public Label label;
    public Group groupA, groupB, groupC, groupD, groupE;
    public Image imageA, imageB;
    public ImageButton imageButton;
    public TextImageButton button;
    public IconTextImageButton iconButton;
}
