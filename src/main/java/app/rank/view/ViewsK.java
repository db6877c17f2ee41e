/*
 * Holds one group and three plain actors, each null until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public final class ViewsK {
    public Group group1;
    public Actor actor2;
    public Actor actor3;
    public Actor actor4;
}
