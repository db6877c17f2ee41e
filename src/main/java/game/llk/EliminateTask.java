/*
 * A timer task that, when it fires, clears the current selection and turns off the active flag. It
 * then asks the screen to eliminate the stored pair, and once that finishes it has the guide
 * controller send its start packets.
 */
package game.llk;

import com.badlogic.gdx.utils.Timer;

public final class EliminateTask extends Timer.Task {
    public final LlkGameScreen screen;
    public final LlkElement first;
    public final LlkElement second;

    public EliminateTask(LlkGameScreen screen, LlkElement first, LlkElement second) {
        this.screen = screen;
        this.first = first;
        this.second = second;
    }

    public final void run() {
        LlkGameScreen screen = this.screen;
        GameState data = screen.data;
        data.selectedElement = null;
        data.active = false;
        Runnable onComplete = new Runnable() {
            public final void run() {
                EliminateTask.this.screen.guideController.sendStartPackets();
            }
        };
        screen.eliminatePair(first, second, onComplete);
    }
}
