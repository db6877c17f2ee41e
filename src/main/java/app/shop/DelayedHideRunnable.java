/*
 * When run, schedules a half-second delay on the shop screen, then clears its panels, submits the
 * user through UserSync, and finally runs r if it is not null. The sequence is added as an action
 * on the screen, so it only advances while that actor is acting.
 */
package app.shop;

import app.daily.UserSync;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import galvaLin.SafeUtils;

// Actions delay(0.5f) -> run(() -> { clearPanels(); UserSync.submitUser2(null); run r if set; }), added to the screen.
public final class DelayedHideRunnable implements Runnable {
    public final ShopScreen owner;
    public final Runnable r;

    public DelayedHideRunnable(ShopScreen owner, Runnable r) {
        this.owner = owner;
        this.r = r;
    }

    @Override
    public void run() {
        // The delay and the follow-up steps form a single sequence, so the panels are cleared only
        // after the full 0.5 seconds.
        SequenceAction action = Actions.sequence(Actions.delay(0.5F), Actions.run(new Runnable() {
            @Override
            public void run() {
                owner.clearPanels();
                UserSync.submitUser2(null);
                SafeUtils.runIfNotNull(r);
            }
        }));
        owner.addAction(action);
    }
}
