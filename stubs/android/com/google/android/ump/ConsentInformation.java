package com.google.android.ump;

import android.app.Activity;

/** Stand-in for the UMP consent SDK (no registry serves it as a jar): a device where no consent form is needed. */
public interface ConsentInformation {
	boolean isConsentFormAvailable();

	boolean canRequestAds();

	void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
			OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure);

	interface OnConsentInfoUpdateSuccessListener {
		void onConsentInfoUpdateSuccess();
	}

	interface OnConsentInfoUpdateFailureListener {
		void onConsentInfoUpdateFailure(FormError error);
	}
}
