/*
 * Holds two labels, four groups and an image button under numbered names; nothing here sets them,
 * so each starts null.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ViewsM1 {
    public Label label1;
    public Label label2;
    public Group group3;
    public Group group4;
    public Group group5;
    public Group group6;
    public ImageButton imageButton7;
}
