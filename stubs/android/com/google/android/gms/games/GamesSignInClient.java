package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play Games sign-in (no registry serves it as a jar): a local test account is signed in. */
public class GamesSignInClient {
	static boolean signedIn;

	public Task<AuthenticationResult> signIn() {
		signedIn = true;
		return Task.forResult(new AuthenticationResult(true));
	}

	public Task<AuthenticationResult> isAuthenticated() {
		return Task.forResult(new AuthenticationResult(signedIn));
	}
}
