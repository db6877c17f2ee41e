package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (no registry serves it as a jar): ads load and show at once. */
public class AdError {
	private final String message;

	public AdError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
