/*
 * Runs once consent is settled. It builds a callback that marks ads as started and starts the
 * first banner, interstitial and rewarded loads. If the shared AdInitState already says the SDK is
 * initialized, the callback runs at once; otherwise MobileAds.initialize starts on a new thread
 * with an AdMobInitListener, which sets that flag and calls the callback on success. The
 * AdsManager passed in supplies the activity, the init state and every ad state, so it must be
 * fully built before consent completes.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

/**
 * 广告初始化流程编排器
 * 
 * 编排完整的广告初始化流程：
 * 1. 隐私同意就绪后 → 若AdMob SDK未初始化，在新线程中执行初始化任务
 * 2. AdMob初始化完成后 → 启动广告加载（横幅+插屏+激励）
 */
public final class AdInitFlow implements ConsentManager.ConsentCallback {

    /** 管理器引用，用于访问初始化状态、广告状态组件 */
    public final AdsManager manager;

    /**
     * 构造初始化流程
     */
    public AdInitFlow(AdsManager manager) {
        this.manager = manager;
    }

    /**
     * 隐私同意就绪
     * 
     * 流程：
     * 1. 已初始化时直接执行初始化完成回调，否则在新线程中初始化AdMob SDK
     * 2. 在InitCallback中：
     *    - 设置广告已启动标志
     *    - 在UI线程中执行横幅广告任务
     *    - 预加载插屏广告
     *    - 预加载激励广告
     */
    public void onConsentReady() {
        AdInitState adInitState = this.manager.initState;
        Activity cntx = this.manager.activity;
        // The callback is built before the branch so the same banner, interstitial and rewarded
        // start-up runs whether initialization already happened or finishes later.
        AdInitState.InitCallback initCallback = new AdInitState.InitCallback() {
            @Override
            public void onInitialized() {
                // 初始化成功，标记广告已启动
                AdInitFlow.this.manager.adsStarted = true;
                Log.d("AdManager", "AdMob初始化完成，自动加载插屏和激励广告");

                AdsManager adsManager = AdInitFlow.this.manager;

                // 在UI线程中执行横幅广告任务
                BannerState bannerState = adsManager.bannerState;
                // bannerState.banner is read when the task runs, not now. It is set by ViewTask,
                // which the AdsManager constructor queues on the UI thread before the consent
                // task.
                Runnable loadBannerTask = () -> bannerState.banner.loadAd(new AdRequest.Builder().build());
                Activity activity = bannerState.activity;
                activity.runOnUiThread(loadBannerTask);

                // 启动插屏广告预加载
                InterstitialState interstitialState = adsManager.interstitialState;
                InterstitialLoadTask interstitialLoadTask = new InterstitialLoadTask(0, interstitialState);
                Activity activity1 = interstitialState.activity;
                activity1.runOnUiThread(interstitialLoadTask);

                // 启动激励广告预加载
                adsManager.rewardedState.load();
            }

            @Override
            public AdsManager getManager() {
                return AdInitFlow.this.manager;
            }
        };
        if (adInitState.initialized) {
            initCallback.onInitialized();
        } else {
            new Thread(() -> MobileAds.initialize(cntx, new AdMobInitListener(adInitState, initCallback))).start();
        }
    }
}
