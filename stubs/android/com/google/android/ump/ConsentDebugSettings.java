package com.google.android.ump;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UMP consent SDK (no registry serves it as a jar): a device where no consent form is needed. */
public class ConsentDebugSettings {
	public final List<String> testDeviceHashedIds;

	ConsentDebugSettings(List<String> testDeviceHashedIds) {
		this.testDeviceHashedIds = testDeviceHashedIds;
	}

	public static class Builder {
		private final List<String> ids = new ArrayList<>();

		public Builder(Context context) {
		}

		public Builder addTestDeviceHashedId(String id) {
			ids.add(id);
			return this;
		}

		public ConsentDebugSettings build() {
			return new ConsentDebugSettings(ids);
		}
	}
}
