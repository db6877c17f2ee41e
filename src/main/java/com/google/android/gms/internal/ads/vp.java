package com.google.android.gms.internal.ads;

/**
 * A view holder (a name the game's obfuscator left under this package): the booster button's and the digging match dialog's actors.
 */
public final class vp {
	public Object a, b, c, d, f;
}
