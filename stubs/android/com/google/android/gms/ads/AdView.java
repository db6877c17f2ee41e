package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the Google Mobile Ads SDK (no registry serves it as a jar): ads load and show at once. */
public class AdView extends View {
	public AdSize adSize;
	public String adUnitId;
	/** Whether an ad has loaded into the banner. */
	public boolean loaded;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public void destroy() {
		loaded = false;
	}
}
