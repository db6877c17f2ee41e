package com.google.android.gms.ads.internal;

/**
 * A view holder (a name the game's obfuscator left under this package): the actor its owner
 * finds in its layout.
 */
public final class c_2 {
	public Object a;
}
