package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the UMP consent SDK (no registry serves it as a jar): a device where no consent form is needed. */
public final class UserMessagingPlatform {
	private static final ConsentInformation INFORMATION = new ConsentInformation() {
		@Override
		public boolean isConsentFormAvailable() {
			return false;
		}

		@Override
		public boolean canRequestAds() {
			return true;
		}

		@Override
		public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
				OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
			onSuccess.onConsentInfoUpdateSuccess();
		}
	};

	private UserMessagingPlatform() {
	}

	public static ConsentInformation getConsentInformation(Context context) {
		return INFORMATION;
	}

	/** No form is required, so the listener hears at once that there was no error. */
	public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
		listener.onConsentFormDismissed(null);
	}
}
