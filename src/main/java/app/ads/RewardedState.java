/*
 * Holds the rewarded ad cache, the reward flag for the current show, the game callback and the
 * retry count. Loads start through load(), where the loading flag allows one at a time.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * 激励广告状态管理器
 */
public final class RewardedState {

    public interface RewardCallback {
    }

    /** 父的Activity */
    public final Activity activity;

    /** 广告回调 */
    public RewardCallback callback;

    /** 广告单元ID */
    public final String adUnitId;

    /** 广告 */
    public RewardedAd ad;

    /** 用户是否已获得奖励 */
    public boolean rewarded = false;

    /** 是否正在加载广告 */
    public boolean loading = false;

    /** 重试次数 */
    public int retryCount = 0;

    /**
     * 构造，保存Activity引用，初始化广告ID
     */
    public RewardedState(Activity activity) {
        this.activity = activity;
        this.adUnitId = "YOUR_REWARDED_AD_UNIT_ID";
    }

    /**
     * 加载奖励广告
     * <p>
     * 防止重复加载，在UI线程中执行加载任务
     * </p>
     */
    public void load() {
        // 检查正在加载
        if (this.loading) {
            // A call made while a load is pending is dropped. RewardedLoadListener clears loading
            // on both success and failure, which reopens this path.
            return;
        }

        // 设置加载标志
        this.loading = true;

        // 在UI线程中加载
        RewardedLoadTask loadTask = new RewardedLoadTask(0, this);
        this.activity.runOnUiThread((Runnable) loadTask);
    }

}
