package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * Nine labels, groups, an image and buttons. This class never writes any field, so each reads null
 * until a caller fills it.
 */
public final class ViewsE0 {
    public Label label1;
    public Label label2;
    public Label label3;
    public Label label4;
    public Label label5;
    public Label label6;
    public Label label7;
    public Label label8;
    public Label label9;
    public Group group10;
    public Group group11;
    public Group group12;
    public Image image13;
    public ImageButton imageButton14;
    public ImageButton imageButton15;
    public TextImageButton textImageButton16;
    public TextImageButton textImageButton17;
}
