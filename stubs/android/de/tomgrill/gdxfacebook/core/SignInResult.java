package de.tomgrill.gdxfacebook.core;

/** Stand-in for gdx-facebook (no registry serves it as a jar): a local test account signs in. */
public class SignInResult implements Result {
	private final GDXFacebookAccessToken accessToken;

	public SignInResult(GDXFacebookAccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public GDXFacebookAccessToken getAccessToken() {
		return accessToken;
	}
}
