/*
 * Runs one UI step, chosen by kind, on the object in target: hiding dialogs, building the failure
 * dialog, assigning board elements, starting the success lottery cursor, popping an actor in, or
 * adding lottery keys. Kinds 5 to 10 have their own case, and any other kind takes the
 * lottery-progress branch, which casts target to LotteryDialog.
 */
package app.async;

import app.booster.TaskRunnable;
import app.booster3.ElementBoardView;
import app.context.GameSettings;
import app.daily.AdController;
import app.dialog.CommonRewardDialog;
import app.lottery.LotteryRewardManager;
import app.lottery3.AttackMainDialog;
import app.lottery3.LotteryDialog;
import app.media.LogUtil;
import app.rank.view.SuccessRewardViews;
import app.reward.dialog.LlkSuccessDialog;
import app.reward2.DailyFailDialog;
import cards.GameContext;
import cards.ResetRunnable;
import preferences.IntPreferenceWithMin;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import util.ObjectPair;

import java.util.Objects;

public final class UiActionRunner implements Runnable {
    public final int kind;
    public final Object target;

    public UiActionRunner(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                CommonRewardDialog rewardDialog = (CommonRewardDialog) target;
                rewardDialog.hide(CommonRewardDialog.getCloseCallback(rewardDialog));
                break;
            case 6:
                ObjectPair gameStateManager = ((GameContext) target).ads;
                // getClass() throws NullPointerException when ads is null, before any dialog is
                // built.
                gameStateManager.getClass();
                LogUtil.logDebug("showFailureDialog");
                DailyFailDialog game = (DailyFailDialog) new DailyFailDialog().build();
                // Closing runs ResetRunnable(0); confirming runs a kind 2 TaskRunnable on the ads
                // pair.
                game.onClose=new ResetRunnable(0);
                game.onConfirm = new TaskRunnable(2, gameStateManager);
                break;
            case 7:
                ((ElementBoardView) target).assignElementTypes();
                break;
            case 8:
                LlkSuccessDialog successDialog = (LlkSuccessDialog) target;
                Objects.requireNonNull(successDialog);
                // When no ad is ready nothing changes: the cursor gets no action, and the lottery
                // group and ad button are not made visible.
                if (AdController.isReady()) {
                    successDialog.active = true;
                    SuccessRewardViews views = successDialog.ui;
                    // f is the cursor's travel. For example, a 300 wide lottery group and a 60 wide
                    // cursor give 240 each way, taking 2 s out and 2 s back, repeated forever.
                    float f = views.lotteryGroup.getWidth() - views.cursorImage.getWidth();
                    views.cursorImage.addAction(Actions.forever(Actions.sequence(Actions.moveBy(f, 0, 2, Interpolation.pow3), Actions.moveBy( -f, 0, 2, Interpolation.pow3))));
                    views.lotteryGroup.setVisible(true);
                    views.watchAdButton.setVisible(true);
                }
                break;
            case 9:
                Actor actor = (Actor) target;
                // Starting from scale 0 makes the actor pop in: up to 1.1 in 0.2 s, then back to 1
                // in 0.2 s, 0.4 s in all.
                actor.setScale(0);
                actor.setVisible(true);
                actor.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.2f), Actions.scaleTo(1, 1, 0.2f)));
                break;
            case 10:
                AttackMainDialog taskDialog = (AttackMainDialog) target;
                taskDialog.hide(taskDialog.closeCallback);
                break;
            default:
                LotteryDialog dialog = (LotteryDialog) target;
                Objects.requireNonNull(dialog);
                LotteryRewardManager.getInstance();
                // The dialog's multiple is added to collectKeyProgress and flushed before the UI
                // refreshes; for example, a multiple of 3 adds 3.
                int earned = dialog.multiple;
                IntPreferenceWithMin progress = GameSettings.getInstance().settings.collectKeyProgress;
                progress.add(earned);
                progress.flush();
                dialog.refreshProgress();
                // Touch is turned back on only after the progress view has been refreshed.
                dialog.setCanTouch(true);
                break;
        }
    }
}
