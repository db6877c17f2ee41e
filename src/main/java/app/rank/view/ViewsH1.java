package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * Four labels, ten groups, an image, three buttons and label19 as public fields. This class never
 * assigns them, so all start null.
 */
public final class ViewsH1 {
    public Label label1;
    public Label label2;
    public Label label3;
    public Label label4;
    public Group group5;
    public Group group6;
    public Group group7;
    public Group group8;
    public Group group9;
    public Group group10;
    public Group group11;
    public Group group12;
    public Group group13;
    public Group group14;
    public Image image15;
    public TextImageButton textImageButton16;
    public TextImageButton textImageButton17;
    public TextImageButton textImageButton18;
    public Label label19;
}
