/*
 * Holds three labels, eight groups, an image, three image buttons and a text image button,
 * numbered 1 to 16 in declaration order. Nothing here assigns them, so each is null until other
 * code sets it.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class ViewsF1 {
    public Label label1;
    public Label label2;
    public Label label3;
    public Group group4;
    public Group group5;
    public Group group6;
    public Group group7;
    public Group group8;
    public Group group9;
    public Group group10;
    public Group group11;
    public Image image12;
    public ImageButton imageButton13;
    public ImageButton imageButton14;
    public ImageButton imageButton15;
    public TextImageButton textImageButton16;
}
