package com.google.android.gms.internal.ads;

/**
 * A view holder (a name the game's obfuscator left under this package): a dialog row's actors (weekly rewards, attack news).
 */
public final class bh0 {
	public Object a, b, c;
}
