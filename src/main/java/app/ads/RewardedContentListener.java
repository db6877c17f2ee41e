/*
 * Ends a rewarded show. On close it reports the rewarded flag set during the show; on a failed
 * show it reports false. Each report goes through the RewardCallbackAdapter's game callback when
 * one is set. Both paths then drop the cached ad and call state.load(), whose loading flag keeps
 * loads to one at a time.
 */
package app.ads;

import com.lorrolix.common.LorroLixCallback;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * 激励广告内容回调（展示结果回调）
 * <p>
 * 继承FullScreenContentCallback，处理激励广告全屏展示的关闭和失败事件，转发奖励结果给com.lorrolix.common.LorroLixCallback回调，关闭/失败后预加载下一个激励广告
 */
public final class RewardedContentListener extends FullScreenContentCallback {

    /** 激励广告父状态 */
    public final RewardedState state;

    /** 绑定父状态
     */
    public RewardedContentListener(RewardedState state) {
        this.state = state;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        RewardedState state = this.state;
        RewardedState.RewardCallback callback = state.callback;

        // 如果回调存在
        if (callback != null) {
            // 读取奖励状态
            boolean rewarded = state.rewarded;

            // 通知奖励结果
            RewardCallbackAdapter adapter = (RewardCallbackAdapter) callback;
            LorroLixCallback lorroLixCallback = adapter.callback;
            // A null game callback skips the notification, but the ad is still cleared and
            // reloaded below.
            if (lorroLixCallback != null) {
                LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
                data.result = rewarded;
                // Example: the user closes the ad after the reward listener fired, so rewarded is
                // true and the game gets result true with ad_watch_success. Closing early gives
                // false with ad_not_watch_finished.
                String msg = rewarded ? "ad_watch_success" : "ad_not_watch_finished";
                data.msg = msg;
                lorroLixCallback.callback(data);
            }
        }

        // 释放广告引用
        state.ad = null;

        // 启动下一次广告加载
        state.load();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        RewardedState state = this.state;
        RewardedState.RewardCallback callback = state.callback;

        // 如果回调存在
        if (callback != null) {
            // 通知未看完广告
            RewardCallbackAdapter adapter = (RewardCallbackAdapter) callback;
            LorroLixCallback lorroLixCallback = adapter.callback;
            if (lorroLixCallback != null) {
                // A failed show grants no reward, so result is always false.
                // AdsManager.showRewarded also routes here, with a null error, when no ad is
                // cached.
                LorroLixCallback.CallbackData data = new LorroLixCallback.CallbackData();
                data.result = false;
                data.msg = "ad_not_watch_finished";
                lorroLixCallback.callback(data);
            }
        }

        // 释放广告引用
        state.ad = null;

        // 启动下一次广告加载
        state.load();
    }
}
