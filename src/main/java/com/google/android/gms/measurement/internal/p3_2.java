package com.google.android.gms.measurement.internal;

/**
 * A dialog's view holder (a name the game's obfuscator left under this package): the actor its
 * initUI finds.
 */
public final class p3_2 {
	public Object a;
}
