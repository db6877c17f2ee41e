/*
 * Holds a label, a group and an image button, each null until assigned elsewhere.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ViewsN1 {
    public Label label1;
    public Group group2;
    public ImageButton imageButton3;
}
