/*
 * Handles the server reply to a redeem-code lookup and chooses the next step. A valid private code
 * is redeemed at once through RedeemCodeCallback. A public code must pass its time window and a
 * login check before the user's redeem history is fetched through RedeemHistoryCallback. The other
 * outcomes post a runnable with the dialog to the render thread, and a failed request only
 * restores the submit button.
 */
package app.dialog;

import cn.lorrolix.restful.entity.RedeemCode;
import cn.lorrolix.restful.entity.SocializeUser;

import app.context.GameSettings;
import app.api.ApiConfig;
import app.api.Callback;
import app.time.TimeUtil;
import com.badlogic.gdx.Gdx;
import com.lorrolix.common.LorroLix;
import com.google.common.collect.AppUtils;
import java.util.Date;

public final class RedeemCodeCallback2 implements Callback {
    public final RedeemCodeDialog dialog;
    public final int redeemId;

    public RedeemCodeCallback2(RedeemCodeDialog dialog, int redeemId) {
        this.dialog = dialog;
        this.redeemId = redeemId;
    }

    @Override
    public final void callback(Callback.CallbackData callbackData) {
        if (callbackData.success) {
            RedeemCode code = (RedeemCode) callbackData.data;
            // A successful call that returns no code posts its own runnable and stops here.
            if (code == null) {
                Gdx.app.postRunnable(new com.google.android.gms.ads.internal.overlay.d_2(1, dialog));
                return;
            }
            // valid 1 together with isPublic 0 marks a private code; every other combination falls
            // through to the public check below.
            if (code.getValid() != null && code.getValid().intValue() == 1 && code.getIsPublic() != null && code.getIsPublic().intValue() == 0) {
                ApiConfig.redeemCodeService.redeem(redeemId, new RedeemCodeCallback(this, code));
                return;
            }
            if (code.getIsPublic() != null && code.getIsPublic().intValue() == 1) {
                // A public code is only usable inside its optional start/end time window
                boolean match;
                try {
                    Date now = TimeUtil.currentDate();
                    if (AppUtils.isNotEmpty(code.getStartTime()) && AppUtils.isNotEmpty(code.getEndTime())) {
                        Date start = dialog.dateFormat.parse(code.getStartTime());
                        Date end = dialog.dateFormat.parse(code.getEndTime());
                        // Both bounds are inclusive, so a current time exactly equal to start or
                        // end still matches.
                        match = now.compareTo(start) >= 0 && now.compareTo(end) <= 0;
                    } else if (AppUtils.isNotEmpty(code.getStartTime())) {
                        Date start = dialog.dateFormat.parse(code.getStartTime());
                        match = now.compareTo(start) >= 0;
                    } else if (AppUtils.isNotEmpty(code.getEndTime())) {
                        Date end = dialog.dateFormat.parse(code.getEndTime());
                        match = now.compareTo(end) <= 0;
                    } else {
                        match = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    match = false;
                }
                if (!match) {
                    Gdx.app.postRunnable(new com.google.android.gms.ads.internal.util.y_2(12, dialog));
                    return;
                }
                // The history lookup needs the user's id, so a missing login service or a user who
                // is not logged in stops here.
                if (LorroLix.loginService == null || !GameSettings.getInstance().settings.isLoggedIn()) {
                    Gdx.app.postRunnable(new com.android.billingclient.api.StepEndRunnable(4, dialog));
                    return;
                }
                SocializeUser user = GameSettings.getInstance().settings.toSocializeUser();
                ApiConfig.redeemCodeService.findUserRedeemHistory(user.getId(), code.getId(), new RedeemHistoryCallback(this, code, user));
                return;
            }
            // Reached when isPublic is null or not 1 and the private branch did not apply, e.g.
            // valid 0 with isPublic 0. It posts the same runnable as a failed time window.
            Gdx.app.postRunnable(new com.google.android.gms.ads.internal.util.y_2(12, dialog));
        } else {
            // A failed request posts no message runnable; the only reaction is restoring the
            // dialog's submit button.
            RedeemCodeDialog.restoreSubmitButton(dialog);
            return;
        }
    }
}
