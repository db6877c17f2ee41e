package app.listener;

import com.google.android.gms.internal.ads.gi;

import app.audio.ButtonSound;
import app.lottery3.RepairDialog;
import app.producer.GridActor;
import app.shop.DailyPage;
import level.MergeController;
import galvaLin.SafeUtils;

// Runs one of several deferred actions; kind selects the action and the meaning of first and second.
public final class ActionRunnable implements Runnable {
    /**
     * kind 0 opens a repair dialog, 1 to 3 (billing and ad results) wait in pending for their SDKs,
     * and any other value closes a DailyPage; each kind casts first and second to different types.
     */
    public final int kind;
    public final java.lang.Object first;
    public final java.lang.Object second;

    public ActionRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Kind 0 needs a BoardController in second and a GridActor in first. getClass()
                // throws on a null merge controller before any sound plays or any dialog is built.
                final MergeController merge = ((BoardController) this.second).mergeController;
                merge.getClass();
                ButtonSound.play();
                RepairDialog rm_model = new RepairDialog();
                rm_model.views = new gi(3);
                final GridActor gridActor = (GridActor) this.first;
                rm_model.imagePaths = gridActor.cellState;
                ButtonSound.getInstance().getClass();
                rm_model.repairCost = ButtonSound.getBaseCash();
                ((RepairDialog) rm_model.build()).closeCallback = new app.async.ActionRunnable(11, merge, gridActor);
                break;
            }
            default: {
                DailyPage shop = (DailyPage) this.second;
                // The page is refreshed before the callback runs. The DailyPage constructor leaves
                // first null.
                shop.refresh();
                Runnable callback = (Runnable) this.first;
                SafeUtils.runIfNotNull(callback);
                return;
            }
        }
    }


    /**
     * Shortcut for kind 0. The controller goes in second and the actor in first, matching the
     * casts in run.
     */
    public ActionRunnable(final BoardController controller, final GridActor gridActor) {
        this.kind = 0;
        this.second = controller;
        this.first = gridActor;
    }

    /**
     * Kind 4 has no case of its own, so it falls to default.
     */
    public ActionRunnable(final DailyPage dailyPage) {
        this.kind = 4;
        this.second = dailyPage;
        this.first = null;
    }
}
