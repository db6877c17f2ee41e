package game;

import app.booster3.BoosterView;
import app.booster3.ClickHintActor;
import app.booster3.ElementBoardView;
import app.booster3.ElementQueueView;
import app.booster3.QueueSwitchPanel;
import app.game.board.BoardController;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * A played level as its parts see it: the screen's stage and groups, the level's state, its board,
 * queue and boosters, and the level's outcomes. The game screen's view (w2.ElementPlacement) and
 * the PK screen (app.pk.ui.LevelScreen2) implement it.
 */
public interface GameContext {

    Stage getStage();

    GameState getGameState();

    ElementBoardView getBoardView();

    ElementQueueView getElementQueue();

    BoosterView getBoosterView();

    BoardController getBoardController();

    PauseHandler getHud();

    ClickHintActor getHint();

    /** The group the board sits in, and the whole screen's group. */
    Group getBoardArea();

    Group getScreenArea();

    /** The panels above and below the board, which slide in when the level starts. */
    Group getHeaderView();

    Group getFooterView();

    Group getEffectGroup();

    QueueSwitchPanel getSidePanel();

    /** Shows the moves, combo and rewards of the state again. */
    void refreshHud();

    /** The queue changed: the hint waits again and the queue's counters are shown again. */
    void refreshQueue();

    /** The board's turn flow has run: the level waits for the player's next move. */
    void startFlow();

    void render(float delta);

    /** The board has no element left: the level is won. */
    void onSuccess();

    /** No move is left: the level is lost. */
    void onFail();

    void exitToMain();
}
