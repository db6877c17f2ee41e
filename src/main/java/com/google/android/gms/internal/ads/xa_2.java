package com.google.android.gms.internal.ads;

/**
 * A view holder (a name the game's obfuscator left under this package): a help book item's and the daily info dialog's actors.
 */
public final class xa_2 {
	public Object a, b, c, d;
}
