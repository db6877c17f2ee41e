package com.google.android.gms.games;

/** Stand-in for Play Games sign-in (no registry serves it as a jar): a local test account is signed in. */
public class AuthenticationResult {
	private final boolean authenticated;

	public AuthenticationResult(boolean authenticated) {
		this.authenticated = authenticated;
	}

	public boolean isAuthenticated() {
		return authenticated;
	}
}
