/*
 * A chain step that ends the level when the board has no element actors and otherwise lets play
 * resume. An empty board sets gameOver and schedules a CrackResultCallback 0.5 s later without
 * calling queue.next, so the chain stops here. A non-empty board sets active and passes the map
 * on.
 */
package app.game.step;

import com.badlogic.gdx.utils.Timer;

import chain.ActionQueue;

import game.llk.CrackResultCallback;
import game.llk.LlkGameScreen;

import java.util.Map;

public final class CheckBoardStep extends LevelStep {
    public CheckBoardStep(LlkGameScreen state) {
        super(state);
    }

    @Override
    public final void handle(Map<String, Object> map, ActionQueue queue) {
        if (this.board.elementActors.isEmpty()) {
            this.board.gameOver = true;
            Timer.schedule(new CrackResultCallback(this.state), 0.5F);
        } else {
            this.board.active = true;
            queue.next(map);
        }
    }
}
