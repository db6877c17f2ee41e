package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** Stand-in for the Google Mobile Ads SDK (no registry serves it as a jar): ads load and show at once. */
public class RewardedAd {
	public final String adUnitId;
	private FullScreenContentCallback callback;
	/** Whether the ad was shown. */
	public boolean shown;

	RewardedAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Loads at once and reports the ad to the callback. */
	public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
		callback.onAdLoaded(new RewardedAd(adUnitId));
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	/** Shows the ad, which is watched to its end at once: shown, reward earned, dismissed. */
	public void show(Activity activity, OnUserEarnedRewardListener listener) {
		shown = true;
		if (callback != null) {
			callback.onAdShowedFullScreenContent();
		}
		listener.onUserEarnedReward(new RewardItem() {
			@Override
			public int getAmount() {
				return 1;
			}

			@Override
			public String getType() {
				return "reward";
			}
		});
		if (callback != null) {
			callback.onAdDismissedFullScreenContent();
		}
	}
}
