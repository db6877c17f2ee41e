package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (no registry serves it as a jar): ads load and show at once. */
public class LoadAdError extends AdError {
	public LoadAdError(String message) {
		super(message);
	}
}
