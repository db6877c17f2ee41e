package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

/**
 * The actors of the chips event dialog: the chips to fly and the time left, the tiers' group, the
 * finished, reward and time groups, the rules button and the play button.
 */
public final class ChipsMainViews {
    public Label numLabel, timeLabel;
    public Group contentGroup, finishedGroup, rewardGroup, timeGroup;
    public ImageButton how;
    public TextImageButton btnPlay;
}
