/*
 * Shared holder for one game's state, layout, stage, board, layer groups, hint board and UI; click
 * handling and the timed tasks reach the game through it.
 */
package cards;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import util.ObjectPair;

import app.rank.view.GuessGameUI;

public final class GameContext {

    public CardState state;
    public LevelLayout layout;
    public Stage stage;
    public ObjectPair ads;
    public ElementBoard board;
    public Group topGroup;
    public Group bottomGroup;
    public Group frontLayer;
    public BoardHolder hintBoard;
    public GuessGameUI logger;
}
