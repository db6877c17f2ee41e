package com.google.android.gms.internal.drive;

/**
 * A view holder (a name the game's obfuscator left under this package): the actors its owner
 * finds in its layout.
 */
public final class t1_2 {
	public Object a, b;
}
