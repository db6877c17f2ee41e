/*
 * Base for typed settings, holding the shared store and key; flush delegates to the store.
 */
package preferences;

import storage.PreferenceStore;

public abstract class Preference {

	public final PreferenceStore store;

	public final String key;

	public Preference(PreferenceStore store, String key) {
		super();
		this.store = store;
		this.key = key;
	}

	public final void flush() {
		store.flush();
	}
}
