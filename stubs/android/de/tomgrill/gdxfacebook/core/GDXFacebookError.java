package de.tomgrill.gdxfacebook.core;

/** Stand-in for gdx-facebook (no registry serves it as a jar): a local test account signs in. */
public class GDXFacebookError {
	private final String errorMessage;

	public GDXFacebookError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
