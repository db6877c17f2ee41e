package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads SDK (no registry serves it as a jar): ads load and show at once. */
public interface OnInitializationCompleteListener {
	void onInitializationComplete(InitializationStatus status);
}
