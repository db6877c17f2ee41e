/*
 * Shows the redeem success state on RedeemCodeDialog 0.5 s after it runs. It refreshes the
 * dialog's panels, submits the user through UserSync, shows the message group and hides submit.
 * The message comes from the vstring/msg_redeem_success template with the reward amount as its
 * only argument.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import app.daily.UserSync;
import app.resources.LocalizedStrings;

/**
 * 设置兑换成功信息
 */
public final class RedeemSuccessRunnable implements Runnable {
    public final RedeemCodeDialog dialog;
    public final int rewardAmount;

    public RedeemSuccessRunnable(RedeemCodeDialog dialog, int rewardAmount) {
        this.dialog = dialog;
        this.rewardAmount = rewardAmount;
    }

    /**
     * 运行
     */
    @Override
    public final void run() {
        Action run = Actions.run(new Runnable() {
            @Override
            public final void run() {
                String message;
                Object[] args = new Object[1];
                RedeemSuccessRunnable outer = RedeemSuccessRunnable.this;
                outer.dialog.refreshPanels();
                UserSync.submitUser2(null);
                RedeemCodeDialog dialog = outer.dialog;
                int amount = outer.rewardAmount;
                RedeemCodeViews ui = dialog.ui;
                ((Group) ui.msgGroup).setVisible(true);
                ((TextImageButton) ui.submit).setVisible(false);
                Label msgLabel = (Label) ui.msgLabel;
                // The amount is passed as text, so 50 becomes "50" in the formatted message.
                args[0] = String.valueOf(amount);
                message = LocalizedStrings.format2("vstring/msg_redeem_success", args);
                msgLabel.setText(message);
            }
        });
        // The work is queued as a dialog action, so it runs as part of the dialog's act updates
        // once the 0.5 s delay has passed.
        Action action = Actions.sequence(Actions.delay(0.5f), run);
        dialog.addAction(action);
    }
}
