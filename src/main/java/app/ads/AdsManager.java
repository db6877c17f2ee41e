/*
 * Builds every ad state for one activity and exposes them to the game through AdService. The
 * constructor queues banner view creation and then the consent task on the UI thread; consent
 * leads through AdInitFlow to SDK initialization and the first loads. Later game calls read or
 * change the shared state objects and move ad SDK and view work onto the UI thread with
 * runOnUiThread. Rewarded results go back to the game through Gdx.app.postRunnable.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.lorrolix.common.LorroLixCallback;

import services.AdService;
import app.tasks.TaskRunnable;

/**
 * AdMob广告管理器
 * <p>
 * 持有初始化、横幅、插屏和激励各状态实例，实现广告加载和展示的统一控制
 * </p>
 */
public final class AdsManager implements AdService {

    /** 父Activity */
    public final Activity activity;

    /** 广告是否已启动，AdMob初始化完成后为true */
    public boolean adsStarted = false;

    /** 广告初始化状态（AdMob SDK） */
    public final AdInitState initState;

    /** 横幅广告状态管理器 */
    public final BannerState bannerState;

    /** 插屏广告状态管理器 */
    public final InterstitialState interstitialState;

    /** 激励广告状态管理器 */
    public final RewardedState rewardedState;

    /**
     * 构造，创建各成员并启动编排流程：
     * 同意收集+AdMob初始化+广告自动加载
     */
    public AdsManager(Activity activity, ViewGroup viewGroup) {
        this.activity = activity;

        // 创建隐私同意状态管理器
        ConsentManager consentManager = new ConsentManager(activity);

        // 创建广告初始化状态
        AdInitState initStateInst = new AdInitState();
        initStateInst.initialized = false;
        this.initState = initStateInst;

        // 横幅广告状态管理器
        this.bannerState = new BannerState(activity);
        // 插屏广告状态管理器
        this.interstitialState = new InterstitialState(activity);
        // 激励广告状态管理器
        this.rewardedState = new RewardedState(activity);

        // 在UI线程创建横幅广告View
        BannerState bannerState = this.bannerState;
        // Kind 0 builds the AdView inside viewGroup. It is queued before the consent task so the
        // banner exists by the time AdInitFlow asks it to load.
        ViewTask viewTask = new ViewTask(0, bannerState, viewGroup);
        activity.runOnUiThread(viewTask);

        // 启动隐私同意协商→广告初始化→广告自动加载流水线
        AdInitFlow flowListener = new AdInitFlow(this);
        // 在UI线程中执行同意任务
        TaskRunnable consentTask = new TaskRunnable(1, consentManager, flowListener);
        activity.runOnUiThread(consentTask);
    }

    @Override
    public boolean isRewardedReady() {
        // Readiness means only that an ad is cached. The cache is cleared after each show or
        // failed show and set by RewardedLoadListener.onAdLoaded.
        return rewardedState.ad != null;
    }

    /**
     * On the UI thread: the loaded video shows, its listener sets rewarded once the reward is
     * earned, and RewardedContentListener reports the result, which reaches the game on its GL thread.
     */
    @Override
    public void showRewarded(LorroLixCallback callback) {
        RewardedState state = this.rewardedState;
        // The callback is replaced on every call, so only the latest caller hears results.
        // RewardedLoadListener also uses it to report load failures. Wrapping it in postRunnable
        // moves delivery to the game's GL thread.
        state.callback = new RewardCallbackAdapter(data -> Gdx.app.postRunnable(() -> callback.callback(data)));
        activity.runOnUiThread(() -> {
            // Cleared before each show so a reward from an earlier video cannot count; the reward
            // listener below sets it back to true.
            state.rewarded = false;
            RewardedContentListener listener = new RewardedContentListener(state);
            RewardedAd ad = state.ad;
            if (ad == null) {
                // With no cached ad, the failure path reports false with ad_not_watch_finished and
                // starts a new load through state.load().
                listener.onAdFailedToShowFullScreenContent(null);
                return;
            }
            ad.setFullScreenContentCallback(listener);
            ad.show(activity, reward -> state.rewarded = true);
        });
    }

    @Override
    public void loadInterstitial() {
        // Loads only once initialization has set adsStarted and while no ad is cached, so calls
        // made after a load has finished do nothing.
        if (adsStarted && interstitialState.ad == null) {
            activity.runOnUiThread(new InterstitialLoadTask(0, interstitialState));
        }
    }

    /** Shows the loaded interstitial on the UI thread; once it closes the next one loads. */
    @Override
    public void showInterstitial() {
        InterstitialState state = this.interstitialState;
        activity.runOnUiThread(() -> {
            InterstitialAd ad = state.ad;
            if (ad != null) {
                ad.setFullScreenContentCallback(new InterstitialContentListener(state));
                ad.show(activity);
            }
        });
    }

    @Override
    public void setBannerVisible(boolean visible) {
        if (!visible) {
            activity.runOnUiThread(new HideBannerTask(bannerState));
            return;
        }
        activity.runOnUiThread(() -> {
            AdView banner = bannerState.banner;
            if (banner != null) {
                banner.setVisibility(View.VISIBLE);
            }
        });
    }
}
