package com.google.android.ump;

/** Stand-in for the UMP consent SDK (no registry serves it as a jar): a device where no consent form is needed. */
public class FormError {
	private final String message;

	public FormError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
