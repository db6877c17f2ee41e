package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Stand-in for the Google Mobile Ads SDK (no registry serves it as a jar): ads load and show at once. */
public interface InitializationStatus {
	Map<String, AdapterStatus> getAdapterStatusMap();
}
