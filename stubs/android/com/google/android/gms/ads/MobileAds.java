package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/** Stand-in for the Google Mobile Ads SDK (no registry serves it as a jar): ads load and show at once. */
public final class MobileAds {
	private MobileAds() {
	}

	/** Initialization ends at once, with no mediation adapters. */
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		listener.onInitializationComplete(new InitializationStatus() {
			@Override
			public Map<String, AdapterStatus> getAdapterStatusMap() {
				return Collections.emptyMap();
			}
		});
	}
}
