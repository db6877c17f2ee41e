package app.shop;

import app.daily.UserSync;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import galvaLin.SafeUtils;

// After a 0.5s delay: clears the panels, submits the user, then runs `r` if it is set.
public final class DelayedCloseRunnable implements Runnable {
    public final ShopScreen owner;
    public final Runnable r;

    public DelayedCloseRunnable(ShopScreen owner, Runnable r) {
        this.owner = owner;
        this.r = r;
    }

    @Override
    public void run() {
        // The work is queued as an action on the owner, so it runs only after the screen has been
        // acting for another 0.5 seconds.
        SequenceAction action = Actions.sequence(Actions.delay(0.5F), Actions.run(new Runnable() {
            @Override
            public void run() {
                owner.clearPanels();
                // Panels are cleared before the user is submitted, and r runs after both.
                UserSync.submitUser2(null);
                SafeUtils.runIfNotNull(r);
            }
        }));
        owner.addAction(action);
    }
}
