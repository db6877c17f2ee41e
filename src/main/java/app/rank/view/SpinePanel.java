/*
 * Holds a label, a group, a nine-patch progress bar and a SpineActor as public fields, each null
 * until assigned.
 */
package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class SpinePanel {

    public Label label;
    public Group group;
    public NinePatchProgressBar progressBar;
    public SpineActor spineActor;
}
