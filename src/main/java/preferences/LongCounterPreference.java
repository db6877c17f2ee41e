/*
 * Long setting that starts at zero and is never saved below zero.
 */
package preferences;

import storage.PreferenceStore;

/**
 * 长整型数
 */
public final class LongCounterPreference extends LongPreference {

	public LongCounterPreference(PreferenceStore store, String key) {
		super(key, 0, 0, store);
	}
}
