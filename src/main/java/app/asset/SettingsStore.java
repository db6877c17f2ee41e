package app.asset;

import java.util.HashMap;

import storage.PreferenceStore;

/** The game's preference stores, one per name, opened on first use. */
public final class SettingsStore {
	static final HashMap<String, PreferenceStore> stores = new HashMap<String, PreferenceStore>();

	public static synchronized PreferenceStore getStore(String name) {
		PreferenceStore store = stores.get(name);
		if (store == null) {
			store = new PreferenceStore(name);
			stores.put(name, store);
		}
		return store;
	}
}
