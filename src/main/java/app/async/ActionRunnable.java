package app.async;

import app.media.AudioManager;
import app.producer.GridActor;
import app.reward.CoinItem;
import app.task.TaskManager;
import cn.lorrolix.frame.BaseDialog;
import galvaLin.SafeUtils;
import level.MergeController;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import util.ObjectPair;

/**
 * Runs one of several unrelated actions chosen by type. First and second are cast differently in
 * each case, so a mismatched pair fails with ClassCastException. The SDK kinds wait in
 * pending for their SDKs.
 */
public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public ActionRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Touch is enabled again before the runnable runs.
            case 10:
                ((BaseDialog) this.first).setCanTouch(true);
                SafeUtils.runIfNotNull((Runnable) this.second);
                return;
            default: {
                // Puts out a fire on the merge board once its repair is paid. It plays the sound,
                // shrinks and fades the fire over 0.2 seconds while the spine plays "explode" and
                // is then removed, takes the fire off the board, refreshes the coin display and
                // reports a "repair" event.
                MergeController controller = (MergeController) this.first;
                AudioManager.playSound("merge/sound.fire.clear");
                GridActor item = (GridActor) this.second;
                ObjectPair views = item.target;
                ((Group) views.a)
                        .addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0.0F, 0.0F, 0.2F),
                        Actions.alpha(0.0F, 0.2F))));
                ((SpineActor) views.b).setAnimation("explode", false, new app.dash.CallbackRunnable(15, item));
                controller.model.effects.remove(item);
                CoinItem coinItem = (CoinItem) controller.stage.getRoot().findActor("MyCoinItem");
                // The coin item may not be on the stage.
                if (coinItem != null) {
                    coinItem.refresh();
                }
                TaskManager.getInstance().onEvent("repair", null);
                return;
            }
        }
    }

    /**
     * Takes second before first, the reverse of the main constructor. The boolean only selects
     * this overload and is not stored.
     */
    public ActionRunnable(int type, Object second, Object first, boolean flag) {
        this.type = type;
        this.second = second;
        this.first = first;
    }
}
