package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Holds the endless treasures dialog's widgets (EndlessTreasuresDialog.initUI fills them); each is
 * null until set.
 */
public final class EndlessTreasuresViews {
    public Label timeLabel;
    public Group bottomGroup;
    public Group contentGroup;
    public Group lastSlotGroup;
    public Group timeGroup;
    public Group titleGroup;
}
