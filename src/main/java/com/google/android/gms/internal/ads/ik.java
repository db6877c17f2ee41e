package com.google.android.gms.internal.ads;

/**
 * A view holder (a name the game's obfuscator left under this package): a grid element's and the daily fail dialog's actors.
 */
public final class ik {
	public Object a, b, c, d;
}
