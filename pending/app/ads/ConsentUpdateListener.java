package app.ads;

import android.app.Activity;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzbm;
import com.google.android.gms.internal.consent_sdk.zzbo;
import com.google.android.gms.internal.consent_sdk.zzcs;
import com.google.android.ump.ConsentInformation;

import app.consent.ConsentDialog;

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

    /**
     * Three outcomes reach onConsentReady: no form available, ads already requestable, or a form
     * result without error.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        // 检查表单是否可用
        if (consentManager.consentInfo.isConsentFormAvailable()) {
            // The constructor accepts only AdInitFlow, so these casts hold.
            ConsentFormListener formListener = new ConsentFormListener(((AdInitFlow) this.callback));

            ConsentDialog.ConsentFormCallback dismissCallback = formListener;
            Activity activity = consentManager.activity;
            zza localAuthServiceStub = zza.zza(activity);
            ConsentInformation consentInformation = localAuthServiceStub.zzb();
            // 检查是否可请求广告
            boolean canAds = consentInformation.canRequestAds();
            // The form is shown only when one is available and ads cannot yet be requested.
            if (!canAds) {
                // 广告不可用，显示表单收集用户同意
                zza localAuthServiceStub2 = zza.zza(activity);
                zzbo formManager = localAuthServiceStub2.zzc();

                zzcs.zza();

                // 加载同意表单
                zzbm formRequest = new zzbm(activity, formListener);
                // dismissCallback is the same formListener, so the form outcome ends in the same
                // onFormResult path.
                formManager.zzb(formRequest, dismissCallback::onFormResult);
            } else {
                // 广告可用，直接通知同意就绪
                formListener.onFormResult(null);
            }
        } else {
            // 表单不可用，直接通知同意就绪
            ((AdInitFlow) this.callback).onConsentReady();
        }
    }
}
