/*
 * Holds a label, a group and three plain actors, each null until assigned elsewhere.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ViewsF {
    public Label label1;
    public Actor actor2;
    public Actor actor3;
    public Group group4;
    public Actor actor5;
}
