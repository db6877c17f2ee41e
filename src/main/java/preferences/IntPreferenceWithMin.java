/*
 * Integer setting whose caller-given minimum is kept on each save; all behaviour comes from
 * IntPreference.
 */
package preferences;

import storage.PreferenceStore;

/**
 * 带最小值的整型偏好
 */
public final class IntPreferenceWithMin extends IntPreference {

	public IntPreferenceWithMin(String key, int defValue,int minValue,
			PreferenceStore androidPreferenceStore) {
		super(key, defValue,minValue, androidPreferenceStore);

	}

}
