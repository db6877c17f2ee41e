package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * 插屏广告状态管理器
 * <p>
 * 保存插屏广告缓存和加载失败重试次数
 * </p>
 */
public final class InterstitialState {

    /** 父的Activity */
    public final Activity activity;

    /** 广告单元ID */
    public final String adUnitId;

    /** 加载的插屏广告缓存 */
    public InterstitialAd ad;

    /** 加载失败重试次数（最多3次） */
    public int retryCount = 0;

    /**
     * 创建
     */
    public InterstitialState(Activity activity) {
        // 保存父Activity引用
        this.activity = activity;

        // 初始化插屏广告单元ID
        this.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

}
