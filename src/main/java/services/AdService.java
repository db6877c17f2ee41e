package services;

import com.lorrolix.common.LorroLixCallback;

/** Ad service of the platform (LorroLix.adService); the phone's is app.ads.AdsManager. */
public interface AdService {
	/** Whether a rewarded video has loaded. */
	boolean isRewardedReady();

	/**
	 * Shows the loaded rewarded video. The callback gets the result on the game's thread: result
	 * true once the reward was earned ("ad_watch_success"), else false.
	 */
	void showRewarded(LorroLixCallback callback);

	/** Loads an interstitial unless one has loaded. */
	void loadInterstitial();

	/** Shows the loaded interstitial; without one nothing shows. */
	void showInterstitial();

	void setBannerVisible(boolean visible);
}
