/*
 * After a successful consent info update, decides how to reach AdInitFlow.onConsentReady. Without
 * an available form it goes there directly. With one, it asks the platform whether ads can already
 * be requested. If they can, it reports success through the form listener; if not, it lets
 * UserMessagingPlatform show the form if required, and the form's dismissal also goes through
 * ConsentFormListener.
 */
package app.ads;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * 同意信息更新成功监听器
 * <p>
 * 在同意信息更新成功后决定是否加载同意表单
 * </p>
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    /** 外部ConsentManager引用 */
    public final ConsentManager consentManager;

    /** 同意就绪回调 */
    public final ConsentManager.ConsentCallback callback;

    /**
     * 构造，绑定外部引用和回调
     */
    public ConsentUpdateListener(ConsentManager consentManager, AdInitFlow callback) {
        this.consentManager = consentManager;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // 检查表单是否可用
        if (consentManager.consentInfo.isConsentFormAvailable()) {
            ConsentFormListener formListener = new ConsentFormListener(((AdInitFlow) this.callback));

            ConsentForm.OnConsentFormDismissedListener dismissCallback = formListener;
            Activity activity = consentManager.activity;
            // canRequestAds is read from the ConsentInformation the platform returns for this
            // activity, which decides whether the form step runs.
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(activity);
            // 检查是否可请求广告
            boolean canAds = consentInformation.canRequestAds();
            if (!canAds) {
                // 广告不可用，显示表单收集用户同意
                // 加载同意表单
                // dismissCallback is the same formListener, so the form outcome ends in the same
                // onConsentFormDismissed path.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, dismissCallback);
            } else {
                // 广告可用，直接通知同意就绪
                formListener.onConsentFormDismissed(null);
            }
        } else {
            // 表单不可用，直接通知同意就绪
            ((AdInitFlow) this.callback).onConsentReady();
        }
    }
}
