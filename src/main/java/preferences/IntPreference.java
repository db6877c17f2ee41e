/*
 * Integer setting loaded from the store and clamped on each save to the range minValue through
 * Integer.MAX_VALUE.
 */
package preferences;

import com.badlogic.gdx.math.MathUtils;

import storage.PreferenceStore;

/**
 * 整型偏好
 */
public class IntPreference extends Preference {

	public int value;

	public final int minValue;

	public final int maxValue;

	public IntPreference(String key, int defValue,
			PreferenceStore androidPreferenceStore) {
		// Without a minimum, the value is bounded only by the int range.
		this(key, defValue, Integer.MIN_VALUE, androidPreferenceStore);

	}

	public IntPreference(String key, int defValue, int minValue,
			PreferenceStore androidPreferenceStore) {
		super(androidPreferenceStore, key);
		// A stored value below the minimum is kept as loaded until the next save clamps it.
		this.value = store.getInt(defValue, key);
		this.minValue = minValue;
		maxValue = Integer.MAX_VALUE;
	}

	/**
	 * The sum wraps on int overflow before clamping, so MAX_VALUE + 1 becomes MIN_VALUE and is
	 * then saved as minValue.
	 */
	public final void add(int addend) {
		value += addend;
		save();
	}

	public final Preference save() {
		value = MathUtils.clamp(value, minValue, maxValue);
		store.putInt(value,key, false);
		return this;
	}

	public final void setValue(int value) {
		this.value = value;
		save();
	}

	/**
	 * With minValue 0 and value 3, subtract(5) gives -2, which is saved as 0.
	 */
	public final void subtract(int subtrahend) {
		value -= subtrahend;
		save();
	}

	@Override
	public final String toString() {
		return key + ":" + value;
	}
}
