package app.daily;

import app.context.GameSettings;

import com.lorrolix.common.LorroLix;
import com.lorrolix.common.LorroLixCallback;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VGame;

/**
 * The game's side of the ads, over LorroLix.adService (without one, as on the desktop, nothing
 * shows and no rewarded video is offered). The ads that show unasked (banner, interstitials) stay
 * away once the player removed ads or is a VIP; rewarded videos are the player's choice and stay.
 */
public final class AdController {
	static boolean bannerVisible;

	/** Whether the banner and interstitials may show: an ad service, and ads not removed. */
	public static boolean isBannerEnabled() {
		return LorroLix.adService != null && !isAdRemoved() && VipManager.getVipFlag() == 0;
	}

	/** Shows or hides the banner, and the game's background behind it. */
	public static void setBannerVisible(boolean visible) {
		bannerVisible = visible && isBannerEnabled();
		VGame game = GameHolder.get();
		if (game != null) game.showBannerBg = bannerVisible;
		if (LorroLix.adService != null) LorroLix.adService.setBannerVisible(bannerVisible);
	}

	/** Whether a rewarded video may be offered: the ad service has one loaded. */
	public static boolean isReady() {
		return LorroLix.adService != null && LorroLix.adService.isRewardedReady();
	}

	/**
	 * Shows a rewarded video; onRewarded runs once it was watched, onClosed otherwise (also when
	 * none is ready). Either runs once, on the game's thread.
	 */
	public static void watchAd(Runnable onRewarded, Runnable onClosed) {
		if (!isReady()) {
			if (onClosed != null) onClosed.run();
			return;
		}
		LorroLix.adService.showRewarded(new LorroLixCallback() {
			boolean answered;

			@Override
			public void callback(CallbackData data) {
				// A failed load of the next video reports to this callback too.
				if (answered) return;
				answered = true;
				Runnable next = data.result ? onRewarded : onClosed;
				if (next != null) next.run();
			}
		});
	}

	/** Whether the player bought the removal of ads. */
	public static boolean isAdRemoved() {
		return GameSettings.getInstance().settings.removeAd.value > 0;
	}

	public static boolean isBannerShown() {
		return bannerVisible;
	}

	/** Loads the interstitial shown after a PK game. */
	public static void preload() {
		if (isBannerEnabled()) LorroLix.adService.loadInterstitial();
	}

	/** An interstitial, at the end of a PK game or a dash. */
	public static void show() {
		if (isBannerEnabled()) LorroLix.adService.showInterstitial();
	}

	/** Called when the game comes back after four minutes or more: an interstitial. */
	public static void onLongPause() {
		show();
	}
}
