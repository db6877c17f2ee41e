package com.google.android.gms.internal.ads;

/**
 * A view holder (a name the game's obfuscator left under this package): a help book tab's actors.
 */
public final class rf {
	public Object a, b, c, d;
}
