package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config (no registry serves it as a jar). There is no config server:
 * values are the defaults set here and what a fetch activates (none), read active first.
 */
public final class FirebaseRemoteConfig {
	private static FirebaseRemoteConfig instance;
	private final Map<String, String> defaults = new HashMap<>();
	private final Map<String, String> active = new HashMap<>();

	private FirebaseRemoteConfig() {
	}

	public static synchronized FirebaseRemoteConfig getInstance() {
		if (instance == null) {
			instance = new FirebaseRemoteConfig();
		}
		return instance;
	}

	public Task<Void> setDefaultsAsync(Map<String, Object> values) {
		for (Map.Entry<String, Object> e : values.entrySet()) {
			defaults.put(e.getKey(), String.valueOf(e.getValue()));
		}
		return Task.forResult(null);
	}

	/** Nothing is fetched, so nothing new is activated: the result is false. */
	public Task<Boolean> fetchAndActivate() {
		return Task.forResult(false);
	}

	public String getString(String key) {
		String value = active.get(key);
		if (value == null) {
			value = defaults.get(key);
		}
		return value == null ? "" : value;
	}
}
