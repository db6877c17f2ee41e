package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (no registry serves it as a jar): ads load and show at once. */
public abstract class FullScreenContentCallback {
	public void onAdShowedFullScreenContent() {
	}

	public void onAdDismissedFullScreenContent() {
	}

	public void onAdFailedToShowFullScreenContent(AdError error) {
	}
}
