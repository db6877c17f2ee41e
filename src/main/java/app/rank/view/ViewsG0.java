package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * Holds labels, groups, images and a button. label18 follows the button in declaration order.
 * Every field starts null until assigned.
 */
public final class ViewsG0 {
    public Label label1;
    public Label label2;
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
    public Group group13;
    public Group group14;
    public Image image15;
    public Image image16;
    public TextImageButton textImageButton17;
    public Label label18;
}
