/*
 * Keeps one libGDX preferences file, opened by name through Gdx.app. Getters return the given
 * default when the key is absent. Puts and remove change values in memory, and reach disk only
 * when their flush argument is true or flush() is called later.
 */
package storage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** One named preferences file; each put writes at once to disk when its flush argument is true. */
public class PreferenceStore {
	public final Preferences preferences;

	public PreferenceStore(String name) {
		this.preferences = Gdx.app.getPreferences(name);
	}

	/**
	 * Takes the default before the key, as getLong does; getString and getBoolean take the key
	 * first.
	 */
	public int getInt(int defValue, String key) {
		return preferences.getInteger(key, defValue);
	}

	public long getLong(long defValue, String key) {
		return preferences.getLong(key, defValue);
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public boolean getBoolean(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	/**
	 * With flush false, the value is lost if nothing flushes before the app ends.
	 */
	public void putInt(int value, String key, boolean flush) {
		preferences.putInteger(key, value);
		if (flush) flush();
	}

	/**
	 * Argument order differs here: flush first, then key, then value.
	 */
	public void putLong(boolean flush, String key, long value) {
		preferences.putLong(key, value);
		if (flush) flush();
	}

	public void putString(String key, String value, boolean flush) {
		preferences.putString(key, value);
		if (flush) flush();
	}

	public void putBoolean(String key, boolean value, boolean flush) {
		preferences.putBoolean(key, value);
		if (flush) flush();
	}

	public void remove(String key, boolean flush) {
		preferences.remove(key);
		if (flush) flush();
	}

	public void flush() {
		preferences.flush();
	}
}
