package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Holds the pause dialog's widgets (PauseDialog.initUI fills them); each is null until set.
 */
public final class PauseDialogViews {
    public Group musicGroup;
    public Group quitGroup;
    public Group retryGroup;
    public Image musicSwitch;
    public Image soundSwitch;
    public Actor soundGroup;
}
