package app.rank.view;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The actors of ui/screen/game_screen.xml that GameScreen looks up.
 */
public final class GameScreenUI {
    public Group topGroup;
    public Group bottomGroup;
    public Group centerGroup;
    public Image gameBg;
}
