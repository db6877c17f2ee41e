package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A label and five groups, each null until set elsewhere.
 */
public final class ViewsL0 {
    public Label label1;
    public Group group2;
    public Group group3;
    public Group group4;
    public Group group5;
    public Group group6;
}
