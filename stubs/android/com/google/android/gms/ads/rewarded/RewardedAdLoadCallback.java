package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

/** Stand-in for the Google Mobile Ads SDK (no registry serves it as a jar): ads load and show at once. */
public abstract class RewardedAdLoadCallback {
	public void onAdLoaded(RewardedAd ad) {
	}

	public void onAdFailedToLoad(LoadAdError error) {
	}
}
