package com.google.android.ump;

/** Stand-in for the UMP consent SDK (no registry serves it as a jar): a device where no consent form is needed. */
public class ConsentRequestParameters {
	public final ConsentDebugSettings debugSettings;

	ConsentRequestParameters(ConsentDebugSettings debugSettings) {
		this.debugSettings = debugSettings;
	}

	public static class Builder {
		private ConsentDebugSettings debugSettings;

		public Builder setConsentDebugSettings(ConsentDebugSettings debugSettings) {
			this.debugSettings = debugSettings;
			return this;
		}

		public ConsentRequestParameters build() {
			return new ConsentRequestParameters(debugSettings);
		}
	}
}
