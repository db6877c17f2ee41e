/*
 * A chain step that checks for a playable pair. When elements remain and findPair returns null, it
 * shuffles the board and resumes the chain one second later through ContinueTask. An empty board
 * or a found pair continues at once.
 */
package app.game.step;

import com.badlogic.gdx.utils.Timer;

import chain.ActionQueue;

import game.llk.LlkGameScreen;

import java.util.Map;

public final class WaitAnimationStep extends LevelStep {

    public WaitAnimationStep(LlkGameScreen state) {
        super(state);
    }

    @Override
    public final void handle(Map<String, Object> map, ActionQueue queue) {
        if (!this.board.elementActors.isEmpty()) {
            LlkGameScreen screen = this.state;
            if (screen.findPair() == null) {
                // no pair left: shuffle and continue after a delay
                screen.shuffleBoard();
                Timer.schedule(new ContinueTask(map, queue), 1.0F);
                return;
            }
        }
        queue.next(map);
    }
}
