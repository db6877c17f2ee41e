/*
 * Handles the history lookup for a redeem code and a user, which decides whether the code is paid
 * out to this user. When a history record already exists, no payout is posted. Every failed
 * service call goes through restoreSubmitButton, which shows the submit button again so the user
 * can retry.
 */
package app.dialog;

import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.RedeemHistory;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.Gdx;

import app.api.ApiConfig;
import app.api.Callback;
import app.dash.DispatchRunnable;

/**
 * 兑换历史回调
 */
public final class RedeemHistoryCallback implements Callback {
    public final RedeemCodeCallback2 dialog;
    public final RedeemCode redeemCode;
    public final SocializeUser user;

    public RedeemHistoryCallback(RedeemCodeCallback2 dialog, RedeemCode redeemCode, SocializeUser user) {
        this.dialog = dialog;
        this.redeemCode = redeemCode;
        this.user = user;
    }

    /**
     * 回调方法
     */
    @Override
    public final void callback(Callback.CallbackData data) {
        boolean success = data.success;
        RedeemCodeCallback2 parent = this.dialog;
        // If no history comes back, a record linking the code id and the user id is saved. The RedeemCodePayout
        // runnable is posted only after that save succeeds.
        if (success) {
            RedeemHistory redeemHistory = (RedeemHistory) data.data;
            if (redeemHistory == null) {
                RedeemHistory history = new RedeemHistory();
                history.setRedeemId(redeemCode.getId());
                history.setUserId(user.getId());
                // The nested callback reads the dialog and redeemCode from this outer instance, so
                // they stay the values passed to the constructor.
                ApiConfig.redeemCodeService.saveRedeemHistory(history, new Callback() {
                    @Override
                    public final void callback(Callback.CallbackData data) {
                        boolean success = data.success;
                        RedeemHistoryCallback outer = RedeemHistoryCallback.this;
                        // The payout is posted with Gdx.app.postRunnable, so it runs on the render
                        // thread.
                        if (success) {
                            RedeemCodeDialog dialog = outer.dialog.dialog;
                            int defaultValue = RedeemCodeDialog.DEFAULT_VALUE;
                            dialog.getClass();
                            Gdx.app.postRunnable(new RedeemCodePayout(dialog, outer.redeemCode));
                        } else {
                            RedeemCodeDialog.restoreSubmitButton(outer.dialog.dialog);
                        }
                    }
                });
            } else {
                RedeemCodeDialog dialog = parent.dialog;
                int defaultValue = RedeemCodeDialog.DEFAULT_VALUE;
                dialog.getClass();
                // When a history record already exists, the save is skipped and
                // DispatchRunnable(2) is posted instead of RedeemCodePayout.
                Gdx.app.postRunnable(new DispatchRunnable(2, dialog));
            }

        } else {
            // A failed history lookup restores submit just as a failed save does.
            RedeemCodeDialog.restoreSubmitButton(parent.dialog);
        }
    }
}
