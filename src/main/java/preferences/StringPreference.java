/*
 * String setting read from the store under its key, falling back to the default; setValue updates
 * the field and writes it to the store.
 */
package preferences;

import storage.PreferenceStore;

public final class StringPreference extends Preference {

	public String value;

	public StringPreference(String key, String defValue,
			PreferenceStore androidPreferenceStore) {
		super(androidPreferenceStore, key);
		this.value = androidPreferenceStore.getString(key, defValue);
	}

	public final void setValue(String value) {
		this.value = value;
		store.putString(key, value, false);
	}

	@Override
	public final String toString() {
		return key + ":" + value;
	}
}
