/*
 * Holds a label, two images, an image button, a text image button, four groups and an icon text
 * image button as public fields. Nothing is assigned here, so each reference starts null.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class ShopItemPanel {

    public Label label;
    public Image imageA, imageB;
    public ImageButton imageButton;
    public TextImageButton button;
    public Group groupA, groupB, groupC, groupD;
    public IconTextImageButton iconButton;
}
