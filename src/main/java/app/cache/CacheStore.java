package app.cache;

import app.asset.SettingsStore;

import java.util.List;

import storage.PreferenceStore;

/**
 * The local copy of the owned subscription ids, in the "_iap" store that PurchaseService reads
 * back: the ids as a comma list and the time they were saved.
 */
public final class CacheStore {
	/** Whether a copy older than a day counts as gone. */
	public boolean checkExpiry;

	public void saveCachedSubscriptionIds(List<String> ids) {
		PreferenceStore store = SettingsStore.getStore("_iap");
		store.putString("subs_cached_csv", String.join(",", ids), false);
		store.putLong(true, "subs_cached_ts", System.currentTimeMillis());
	}
}
