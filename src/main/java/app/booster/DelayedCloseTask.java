/*
 * Completion task for flyCashes. It waits half a second on the dialog's own actions, then
 * refreshes the panels, submits the user through UserSync and runs onFinish when it is not null.
 */
package app.booster;

import app.daily.UserSync;
import galvaLin.SafeUtils;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class DelayedCloseTask implements Runnable {
    public final BuyDialog dialog;
    public final Runnable onFinish;
    
    public DelayedCloseTask(BuyDialog dialog, Runnable onFinish) {
        this.dialog = dialog;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        dialog.addAction(Actions.sequence(
            Actions.delay(0.5f), 
            Actions.run(new Runnable() {
                @Override
                public void run() {
                    dialog.refreshPanels();
                    UserSync.submitUser2(null);
                    SafeUtils.runIfNotNull(onFinish);
                }
            })));
    }
}
