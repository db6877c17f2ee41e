/*
 * Completion hook for the coin flight: when run it queues on the dialog a 0.5 s delay followed by
 * the callback, which is skipped if null.
 */
package app.pk;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class DelayedCallbackRunnable implements Runnable {
    public final PkFailDialog dialog;
    public final Runnable callback;

    public DelayedCallbackRunnable(PkFailDialog dialog, Runnable callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    public void run() {
        SequenceAction action = Actions.sequence(
                Actions.delay(0.5f),
                Actions.run(new Runnable() {
                    public void run() {
                        if (callback != null) {
                            callback.run();
                        }
                    }
                }));
        // Queued on the dialog, so the delay advances only while the dialog itself acts.
        dialog.addAction(action);
    }
}
