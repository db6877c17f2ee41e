/*
 * Handles a rewarded load result. Both outcomes clear the loading flag so RewardedState.load can
 * run again. Success caches the ad and resets retryCount. Failure clears the ad and tells the
 * current game callback ad_no_ad_available with result false. While fewer than three retries have
 * run, it also schedules state.load on the decor view after 5000 ms.
 */
package app.ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.lorrolix.common.LorroLixCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * 激励广告加载回调
 * <p>
 * 加载失败时通知游戏层无可用广告，5秒后自动重试（最多3次）
 * </p>
 */
public final class RewardedLoadListener extends RewardedAdLoadCallback {

    /** 激励广告父状态 */
    public final RewardedState state;

    /**
     * 绑定父状态
     */
    public RewardedLoadListener(RewardedState state) {
        this.state = state;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        RewardedState state = this.state;

        // 重置加载标志
        state.loading = false;

        // 释放广告引用
        state.ad = null;

        // 如果回调存在，通知游戏层无可用广告
        if (state.callback != null) {
            loadAdError.getMessage();

            // The failure is reported on every failed attempt, retries included, so a caller set
            // in showRewarded can receive this result once per failed attempt.
            RewardedState.RewardCallback serviceCallback = state.callback;
            RewardCallbackAdapter adapter = (RewardCallbackAdapter) serviceCallback;
            LorroLixCallback lorroLixCallback = adapter.callback;
            if (lorroLixCallback != null) {
                LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
                data.result = false;
                data.msg = "ad_no_ad_available";
                lorroLixCallback.callback(data);
            }
        }

        // Same cap as interstitials: three failures in a row post three retries and the fourth
        // posts none. onAdLoaded resets the count.
        if (state.retryCount < 3) {
            // 递增重试计数
            state.retryCount = state.retryCount + 1;

            // 记录重试信息
            int retry = state.retryCount;
            StringBuilder msg = new StringBuilder("激励广告加载失败，5000ms后重试，第");
            msg.append(retry);
            msg.append("次");
            String msgStr = msg.toString();
            Log.w("RewardedAdManager", msgStr);

            // 5000ms后重新加载
            Activity activity = state.activity;
            View decorView = activity.getWindow()
                    .getDecorView();
            // Retrying through state.load keeps the loading guard in place. loading was cleared
            // above, so the retry is not skipped.
            Runnable retryTask = state::load;
            decorView.postDelayed(retryTask, 5000L);
        }
    }

    @Override
    public void onAdLoaded(RewardedAd rewardedAd) {
        RewardedAd loadedAd = rewardedAd;
        RewardedState state = this.state;

        // 重置加载标志
        state.loading = false;

        // 缓存广告
        state.ad = loadedAd;

        // 重置重试计数
        state.retryCount = 0;
    }

}
