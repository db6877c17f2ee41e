package app.dialog;

import cn.lorrolix.restful.entity.RedeemCode;

import com.badlogic.gdx.Gdx;

import app.api.Callback;

/**
 * 兑换代码回调
 */
public final class RedeemCodeCallback implements Callback {
    /**
     * Holds a RedeemCodeCallback2, whose dialog field is the RedeemCodeDialog that gets updated.
     */
    public final RedeemCodeCallback2 dialog;
    public final RedeemCode redeemCode;

    public RedeemCodeCallback(RedeemCodeCallback2 dialog, RedeemCode redeemCode) {
        this.dialog = dialog;
        this.redeemCode = redeemCode;
    }

    /**
     * 回调方法
     */
    @Override
    public final void callback(Callback.CallbackData data) {
        boolean success = data.success;
        RedeemCodeCallback2 parent = this.dialog;
        // On success the RedeemCodePayout runnable is posted with the dialog and the redeem code. On failure
        // submit is shown again.
        if (success) {
            RedeemCodeDialog dialog = parent.dialog;
            int defaultValue = RedeemCodeDialog.DEFAULT_VALUE;
            dialog.getClass();
            Gdx.app.postRunnable(new RedeemCodePayout(dialog, this.redeemCode));
        } else {
            RedeemCodeDialog.restoreSubmitButton(parent.dialog);
        }
    }
}
