/*
 * Handles the result of an interstitial load. Success caches the ad in InterstitialState and
 * resets retryCount. Failure clears the ad and, while fewer than three retries have run, posts
 * TaggedRunnable kind 1 holding this listener to the window's decor view after 5000 ms.
 */
package app.ads;

import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.flow.handlers.TaggedRunnable;

/**
 * 插屏广告加载回调
 * <p>
 * 加载失败时5秒后重试（最多3次），加载成功时缓存广告
 * </p>
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {

    /** 插屏广告父状态 */
    public final InterstitialState state;

    /**
     * 绑定父状态
     */
    public InterstitialLoadListener(InterstitialState state) {
        this.state = state;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.state.ad = null;

        // retryCount goes 0 to 1, 2, 3 across failures. At 3 no retry is posted, so the fourth
        // failure in a row stops the chain; only a successful load resets the count.
        if (state.retryCount < 3) {
            // 递增重试计数
            this.state.retryCount = this.state.retryCount + 1;

            // 记录重试信息
            int retry = this.state.retryCount;
            String msg = "插屏广告加载失败，5000ms后重试，第" + retry + "次";
            Log.w("InterstitialAdManager", msg);

            // 5000ms后重新加载
            View decorView = this.state.activity.getWindow().getDecorView();
            TaggedRunnable loader = new TaggedRunnable(1, this);
            // Posting to the decor view runs the retry on the UI thread after the delay.
            decorView.postDelayed(loader, 5000L);
        }
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialState state = this.state;

        // 缓存插屏广告
        state.ad = interstitialAd;

        // 重置重试计数
        state.retryCount = 0;
    }

}
