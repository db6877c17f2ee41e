package app.daily;

import app.context.GameSettings;

import com.lorrolix.common.LorroLix;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;

/**
 * The game's side of the ads: whether ads may show now and whether the banner shows. The ads come
 * from LorroLix.adService; without one nothing shows.
 */
public final class AdController {
	static boolean enabled = true;
	static boolean bannerVisible;

	public static void setEnabled(boolean enabled) {
		AdController.enabled = enabled;
		if (!enabled) setBannerVisible(false);
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static boolean isBannerEnabled() {
		return enabled && LorroLix.adService != null;
	}

	/** The banner, with the game's background behind it, shows only where an ad service is. */
	public static void setBannerVisible(boolean visible) {
		bannerVisible = visible && isBannerEnabled();
		VGame game = GameHolder.get();
		if (game != null) game.showBannerBg = bannerVisible;
	}

	/** Whether a rewarded video may be offered: ads are on and the platform has an ad service. */
	public static boolean isReady() {
		return enabled && LorroLix.adService != null;
	}

	/**
	 * Shows a rewarded video; onRewarded runs once it was watched, onClosed otherwise. The ad
	 * service offers no rewarded-video call, so none shows and only onClosed runs.
	 */
	public static void watchAd(Runnable onRewarded, Runnable onClosed) {
		if (onClosed != null) onClosed.run();
	}

	/** Whether the player bought the removal of ads. */
	public static boolean isAdRemoved() {
		return GameSettings.getInstance().settings.removeAd.value > 0;
	}

	public static boolean isBannerShown() {
		return bannerVisible;
	}

	/** Loads the interstitial shown after a PK game; the ad service offers no interstitial call. */
	public static void preload() {
	}

	/** An interstitial at the end of a PK game; the ad service offers no interstitial call. */
	public static void show() {
	}

	/** Called when the game comes back after four minutes or more; the ad service offers no interstitial call. */
	public static void onLongPause() {
	}
}
