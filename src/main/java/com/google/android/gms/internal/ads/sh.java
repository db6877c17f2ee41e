package com.google.android.gms.internal.ads;

/**
 * A level's undo history (a name the game's obfuscator left under this package): b the list of
 * moves made, c the game state they were made in.
 */
public final class sh {
	public Object b, c;
}
