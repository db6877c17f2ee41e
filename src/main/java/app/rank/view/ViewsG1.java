package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A label, eleven groups and four images, all public and initially null; this class never assigns
 * them.
 */
public final class ViewsG1 {
    public Label label1;
    public Group group2;
    public Group group3;
    public Group group4;
    public Group group5;
    public Group group6;
    public Group group7;
    public Group group8;
    public Group group9;
    public Group group10;
    public Group group11;
    public Group group12;
    public Image image13;
    public Image image14;
    public Image image15;
    public Image image16;
}
