/*
 * A timer task that resumes an ActionQueue by calling next with the stored map when it fires, so a
 * step can pause the chain for a delay.
 */
package app.game.step;

import com.badlogic.gdx.utils.Timer;

import chain.ActionQueue;

import java.util.Map;

public final class ContinueTask extends Timer.Task {
    public final ActionQueue queue;
    public final Map map;

    public ContinueTask(Map map, ActionQueue queue) {
        this.queue = queue;
        this.map = map;
    }

    @Override
    public final void run() {
        queue.next(map);
    }
}
