package com.google.android.gms.games;

import android.app.Activity;

/** Stand-in for Play Games sign-in (no registry serves it as a jar): a local test account is signed in. */
public final class PlayGames {
	private PlayGames() {
	}

	public static GamesSignInClient getGamesSignInClient(Activity activity) {
		return new GamesSignInClient();
	}

	public static PlayersClient getPlayersClient(Activity activity) {
		return new PlayersClient();
	}
}
