package com.google.android.gms.games;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

/** Stand-in for Play Games sign-in (no registry serves it as a jar): a local test account is signed in. */
public class PlayersClient {
	/** The signed-in player: the local test account, or a failed task when nobody signed in. */
	public Task<Player> getCurrentPlayer() {
		if (!GamesSignInClient.signedIn) {
			return Task.forException(new IllegalStateException("not signed in"));
		}
		return Task.forResult(new Player() {
			@Override
			public String getPlayerId() {
				return "local-test-player";
			}

			@Override
			public String getDisplayName() {
				return "Test Player";
			}

			@Override
			public Uri getIconImageUri() {
				return null;
			}
		});
	}
}
