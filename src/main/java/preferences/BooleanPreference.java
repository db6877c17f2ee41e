/*
 * Boolean setting read from the store under its key, falling back to the default; setValue updates
 * the field and writes it to the store.
 */
package preferences;

import storage.PreferenceStore;

public final class BooleanPreference extends Preference {

	public boolean value;

	public BooleanPreference(String key, boolean defValue,
			PreferenceStore AndroidPreferenceStore) {
		super(AndroidPreferenceStore, key);
		value = AndroidPreferenceStore.getBoolean(key, defValue);
	}

	public final void setValue(boolean value) {
		this.value = value;
		store.putBoolean(key, value, false);
	}

	@Override
	public final String toString() {
		return key + ":" + value;
	}
}
