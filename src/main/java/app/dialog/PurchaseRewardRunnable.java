/*
 * Follows the reward grant for a treasure tile. It blocks touches on the dialog and adds one to
 * the stored endlessTreasureStep counter, then after 0.2 s runs a TaskRunner built with 4 and the
 * dialog.
 */
package app.dialog;

import app.context.GameSettings;
import app.listener.TaskRunner;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import preferences.IntPreferenceWithMin;

public final class PurchaseRewardRunnable implements Runnable {

    public final EndlessTreasuresDialog.TreasureItem item;

    public PurchaseRewardRunnable(EndlessTreasuresDialog.TreasureItem item) {
        this.item = item;
    }

    @Override
    public final void run() {
        item.getDialog().setCanTouch(true);
        EndlessTreasuresDialog dialog = this.item.getDialog();
        dialog.setCanTouch(false);

        // The counter is flushed right away, before the 0.2 s delay, so the increment is stored
        // even if the delayed task never runs.
        IntPreferenceWithMin rewardedPaidCount = GameSettings.getInstance().settings.endlessTreasureStep;
        rewardedPaidCount.add(1);
        rewardedPaidCount.flush();

        dialog.addAction(Actions.delay(0.2f, Actions.run(new TaskRunner(4, dialog))));
    }
}
