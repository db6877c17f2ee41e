/*
 * Handles the end of the consent step. A null error moves on to AdInitFlow.onConsentReady. Any
 * other error is logged under two tags and sets adsStarted false on the flow's manager, so
 * initialization does not start from this path.
 */
package app.ads;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * 同意表单结果回调：无错误时通知同意就绪，否则记录错误并标记广告未启动
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentManager.ConsentCallback callback;

    /**
     * The constructor takes an AdInitFlow while the field is typed as ConsentCallback, which is
     * what makes the casts below hold.
     */
    public ConsentFormListener(AdInitFlow callback) {
        this.callback = callback;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        ConsentManager.ConsentCallback consentCallback = this.callback;

        // 检查错误
        if (formError == null) {
            ((AdInitFlow) consentCallback).onConsentReady();
        } else {
            String message = formError.getMessage();
            String format = "用户隐私同意失败: " + message;
            Log.e("UserConsentManager", format);

            // 标记广告未启动
            ((AdInitFlow) consentCallback).manager.adsStarted = false;

            Log.e("AdManager", format);
        }
    }

}
