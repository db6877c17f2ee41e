/*
 * Integer list written to the store as one string, with each value followed by the separator and
 * the final separator trimmed.
 */
package preferences;

import storage.PreferenceStore;

import java.util.List;

/**
 * 整型列表偏好
 */
public final class IntListPreference extends Preference {

	public List<Integer> values;

	public String separator;

	public IntListPreference(PreferenceStore preferenceStore, String key) {
		super(preferenceStore, key);
	}
	
	/**
	 * Both values and separator must be set before saving.
	 */
	public final Preference save() {
		String str = "";
		for (Integer i : values) {
			str += i + separator;
		}
		// 删除最后一个分隔符
		if(str.endsWith(separator)) {
			str = str.substring(0,str.length() - 1);
		}
		store.putString(key, str, false);
		return this;
	}

	@Override
	public final String toString() {
		return key + ":" + String.valueOf(values);
	}
}
