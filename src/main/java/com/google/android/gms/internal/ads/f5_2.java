package com.google.android.gms.internal.ads;

/**
 * A view holder (a name the game's obfuscator left under this package): the actors its owner
 * finds in its layout.
 */
public final class f5_2 {
	public Object a, b, c, d;
}
