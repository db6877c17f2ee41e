/*
 * Timer task that runs its stored callback through SafeUtils.runIfNotNull, letting eliminatePair
 * fire onComplete after a delay.
 */
package game.llk;

import com.badlogic.gdx.utils.Timer;

import galvaLin.SafeUtils;

public final class RunnableTask extends Timer.Task {
    public final Runnable callback;

    public RunnableTask(Runnable callback) {
        this.callback = callback;
    }

    public final void run() {
        SafeUtils.runIfNotNull(this.callback);
    }


}
