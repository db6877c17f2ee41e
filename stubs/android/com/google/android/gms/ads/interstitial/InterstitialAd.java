package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Stand-in for the Google Mobile Ads SDK (no registry serves it as a jar): ads load and show at once. */
public class InterstitialAd {
	public final String adUnitId;
	private FullScreenContentCallback callback;
	/** Whether the ad was shown. */
	public boolean shown;

	InterstitialAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** Loads at once and reports the ad to the callback. */
	public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
		callback.onAdLoaded(new InterstitialAd(adUnitId));
	}

	public void setFullScreenContentCallback(FullScreenContentCallback callback) {
		this.callback = callback;
	}

	/** Shows the ad and closes it at once: shown, then dismissed. */
	public void show(Activity activity) {
		shown = true;
		if (callback != null) {
			callback.onAdShowedFullScreenContent();
			callback.onAdDismissedFullScreenContent();
		}
	}
}
