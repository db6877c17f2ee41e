package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Labels, images, a group and an actor; none is assigned in this class.
 */
public final class ViewsI {
    public Label label1;
    public Label label2;
    public Label label3;
    public Image image4;
    public Image image5;
    public Image image6;
    public Group group7;
    public Actor actor8;
}
