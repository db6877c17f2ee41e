/*
 * A Runnable that, when run, adds a half-second delay followed by a run action to the target
 * SuccessDialog, so onDone fires through that actor's action updates rather than through a
 * blocking wait.
 */
package game.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class DelayedRunnable implements Runnable {
    public final SuccessDialog target;
    public final Runnable onDone;

    public DelayedRunnable(SuccessDialog successDialog, Runnable finishCallback) {
        this.target = successDialog;
        this.onDone = finishCallback;
    }

    @Override
    public void run() {
        DelayAction delay = Actions.delay(0.5f);
        Runnable callback = new Runnable() {
            @Override
            public void run() {
                // onDone may be null; the delay still runs, and then nothing happens.
                if (onDone != null) {
                    onDone.run();
                }
            }
        };
        RunnableAction runAction = Actions.run(callback);
        SequenceAction sequence = Actions.sequence(delay, runAction);
        target.addAction(sequence);
    }
}
