/*
 * Delays a callback by 0.5 seconds through an action on the daily reward dialog, so the callback
 * runs from that dialog's act updates rather than at once; a null callback is skipped.
 */
package app.reward2;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

public final class DelayedRunnable2 implements Runnable {
    public final DailyRewardDialog dialog;
    public final Runnable callback;

    public DelayedRunnable2(DailyRewardDialog dialog, Runnable callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void run() {
        SequenceAction action = Actions.sequence(Actions.delay(0.5F), Actions.run(new Runnable() {
            @Override
            public final void run() {
                Runnable runnable = callback;
                // Callback may be null, in which case the delay still runs but does nothing.
                if (runnable != null) {
                    runnable.run();
                }

            }
        }));
        dialog.addAction(action);
    }
}
