package com.google.android.gms.games;

import android.net.Uri;

/** Stand-in for Play Games sign-in (no registry serves it as a jar): a local test account is signed in. */
public interface Player {
	String getPlayerId();

	String getDisplayName();

	Uri getIconImageUri();
}
