package com.google.android.gms.internal.ads;

/**
 * A dialog's view holder (a name the game's obfuscator left under this package): the actors
 * its initUI finds, in the order it finds them.
 */
public final class t90 {
	public Object a, b, c;
}
