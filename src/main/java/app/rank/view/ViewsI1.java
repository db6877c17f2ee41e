package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

/**
 * A label, groups, a close-style ImageButton slot and a Spine actor, all null initially.
 */
public final class ViewsI1 {
    public Label label1;
    public Group group2;
    public Group group3;
    public Group group4;
    public ImageButton imageButton5;
    public SpineActor spineActor6;
}
