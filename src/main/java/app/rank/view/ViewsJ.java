package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

/**
 * A label, groups, an ImageButton and two Spine actors, all initially null.
 */
public final class ViewsJ {
    public Label label1;
    public Group group2;
    public Group group3;
    public Group group4;
    public ImageButton imageButton5;
    public SpineActor spineActor6;
    public SpineActor spineActor7;
}
