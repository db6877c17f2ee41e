package com.android.billingclient.api;

/**
 * A combo dot's view holder (a name the game's obfuscator left under this package): its off image
 * (a) and its on image (b).
 */
public final class s0_2 {
	public Object a;
	public Object b;
}
