package com.google.android.gms.internal.ads;

/**
 * A view holder (a name the game's obfuscator left under this package): the pony info dialog's actors.
 */
public final class lf {
	public Object a, b, c, d, e;
}
