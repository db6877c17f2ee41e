/*
 * Long setting loaded from the store, clamped on each save to minValue through Long.MAX_VALUE.
 */
package preferences;

import com.badlogic.gdx.math.MathUtils;

import storage.PreferenceStore;

/**
 * 长整型偏好
 */
public class LongPreference extends Preference {

	public long value;

	public final long minValue;

	public final long maxValue;

	public LongPreference(String key, long defValue,
			PreferenceStore androidPreferenceStore) {
		this(key, defValue, Long.MIN_VALUE, androidPreferenceStore);

	}

	public LongPreference(String key, long defValue, long minValue,
			PreferenceStore androidPreferenceStore) {
		super(androidPreferenceStore, key);
		// A stored value below the minimum stays unclamped until the next save.
		this.value = store.getLong(defValue, key);
		this.minValue = minValue;
		maxValue = Long.MAX_VALUE;
	}

	/**
	 * The sum wraps on long overflow before clamping, so MAX_VALUE + 1 becomes MIN_VALUE and is
	 * then saved as minValue.
	 */
	public final void add(long addend) {
		value += addend;
		save();
	}

	public final Preference save() {
		value = MathUtils.clamp(value, minValue, maxValue);
		store.putLong(false, key, value);
		return this;
	}

	public final void setValue(long value) {
		this.value = value;
		save();
	}

	/**
	 * With minValue 0 and value 10, subtract(15) gives -5, which is saved as 0.
	 */
	public final void subtract(long subtrahend) {
		value -= subtrahend;
		save();
	}

	@Override
	public final String toString() {
		return key + ":" + value;
	}
}
