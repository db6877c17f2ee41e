/*
 * Reacts to the end of an interstitial show. Whether the user closes it or it fails to show, the
 * cached ad is dropped and a kind 0 InterstitialLoadTask is queued on the UI thread. Once that
 * load finishes, the next showInterstitial finds a fresh ad.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * 插屏广告内容回调（展示结果回调）
 * <p>
 * 继承FullScreenContentCallback，处理插屏全屏展示的关闭和失败事件，关闭后释放资源并预加载下一个插屏广告
 * </p>
 */
public final class InterstitialContentListener extends FullScreenContentCallback {

    /** 插屏广告父状态 */
    public final InterstitialState state;

    /**
     * 绑定父状态
     */
    public InterstitialContentListener(InterstitialState state) {
        this.state = state;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialState state = this.state;

        // 释放广告引用
        state.ad = null;
        
        // Both paths reload with kind 0, the same kind that AdInitFlow and loadInterstitial queue.
        InterstitialLoadTask loadTask = new InterstitialLoadTask(0, state);

        // 在UI线程中预加载下一个插屏广告
        state.activity.runOnUiThread((Runnable) loadTask);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialState state = this.state;

        // 释放广告引用
        state.ad = null;
        
        InterstitialLoadTask loadTask = new InterstitialLoadTask(0, state);

        // 在UI线程中预加载下一个插屏广告
        state.activity.runOnUiThread((Runnable) loadTask);
    }

}
