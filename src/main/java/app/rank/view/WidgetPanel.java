/*
 * Holds a Widget, three groups, two plain actors and a label as public fields, each null until
 * assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

public final class WidgetPanel {

    public Widget widget;
    public Group groupA;
    public Group groupB;
    public Group groupC;
    public Actor actorA;
    public Actor actorB;
    public Label label;
}
