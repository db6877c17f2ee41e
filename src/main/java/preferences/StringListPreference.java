/*
 * String list kept under the fixed key "receivedItems".
 */
package preferences;

import com.google.common.collect.AppUtils;

import app.media.StringUtil;

import storage.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串列表偏好
 */
public final class StringListPreference extends Preference {

	public List<String> items;

	public StringListPreference(ArrayList items,
			PreferenceStore androidPreferenceStore) {
		super(androidPreferenceStore, "receivedItems");
		// A non-empty stored string is split into the list; otherwise the list passed in is used
		// as given.
		String s = androidPreferenceStore.getString(key,"");
		if (AppUtils.isNotEmpty(s)) {
			this.items = StringUtil.splitToList(s);
		} else {
			this.items = items;
		}
	}

	@Override
	public final String toString() {
		return key + ":" + String.valueOf(items);
	}
}
