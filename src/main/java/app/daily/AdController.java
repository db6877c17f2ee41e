package app.daily;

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

	public static boolean isBannerShown() {
		return bannerVisible;
	}

	/** Called when the game comes back after four minutes or more; the ad service offers no interstitial call. */
	public static void onLongPause() {
	}
}
