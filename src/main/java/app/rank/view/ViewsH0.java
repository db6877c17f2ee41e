package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Groups, images and an actor; every field is null until set.
 */
public final class ViewsH0 {
    public Group group1;
    public Group group2;
    public Group group3;
    public Image image4;
    public Image image5;
    public Actor actor6;
}
