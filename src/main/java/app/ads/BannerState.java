/*
 * Holds the banner AdView, which stays null until ViewTask builds it on the UI thread, together
 * with the activity and unit id it is built with.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

/**
 * 横幅广告状态管理器
 */
public final class BannerState {

    /** 广告视图 */
    public AdView banner;

    /** 父的Activity */
    public final Activity activity;

    /** 广告单元ID */
    public final String adUnitId;

    /**
     * 构造，保存Activity引用，初始化广告ID
     */
    public BannerState(Activity activity) {
        this.activity = activity;
        this.adUnitId = "YOUR_BANNER_AD_UNIT_ID";
    }

}
