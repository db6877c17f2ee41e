package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Firebase Analytics (no registry serves it as a jar): events are logged and kept here. */
public final class FirebaseAnalytics {
	private static FirebaseAnalytics instance;
	/** The names of the events logged so far. */
	public final List<String> events = new ArrayList<>();

	private FirebaseAnalytics() {
	}

	public static synchronized FirebaseAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new FirebaseAnalytics();
		}
		return instance;
	}

	public void logEvent(String name, Bundle params) {
		events.add(name);
		Log.i("FirebaseAnalytics", "event " + name + " " + params);
	}
}
