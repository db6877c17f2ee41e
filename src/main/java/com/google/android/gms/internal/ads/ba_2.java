package com.google.android.gms.internal.ads;

/**
 * A view holder (a name the game's obfuscator left under this package): an endless treasures slot's actors.
 */
public final class ba_2 {
	public Object a, b, c;
}
