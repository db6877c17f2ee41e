package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Named actor references of the guess game screen (ui/screen/guess_game_screen.xml), set by
 * GuessGameScreen; the game's context hands them to its timer tasks.
 */
public final class GuessGameUI {
    public Label numLabel;
    /** The countdown, which bounces when time is added. */
    public Label timeLabel;
    public Group timeGroup;
    public Group topGroup;
    public Group centerGroup;
    public Group bottomGroup;
    public ImageButton settingButton;
}
