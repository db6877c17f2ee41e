package com.google.android.gms.internal.ads;

/**
 * A view holder (a name the game's obfuscator left under this package): the redeem code dialog's actors.
 */
public final class p3_2 {
	public Object a, b, c, d, f;
}
