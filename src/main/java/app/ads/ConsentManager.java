/*
 * Holds the activity used for consent work and the ConsentInformation that ConsentUpdateListener
 * reads. consentInfo starts null and must be set before that listener runs. ConsentCallback
 * declares no methods, so holders cast to AdInitFlow to call onConsentReady.
 */
package app.ads;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;

/**
 * 用户隐私同意状态管理器
 * <p>
 * 保存父Activity和同意信息
 * </p>
 */
public final class ConsentManager {

    /** 父Activity */
    public final Activity activity;

    /**
     * 同意信息
     */
    public ConsentInformation consentInfo;

    /**
     * 构造，保存父Activity
     */
    public ConsentManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * 同意就绪回调，由AdInitFlow实现
     */
    public interface ConsentCallback {
    }

}
