package com.google.android.gms.internal.drive;

/**
 * A pair of objects handed on as one (a name the game's obfuscator left under this package): the
 * link game's screen and its state, which its pause and quit callbacks take; a group and its Spine
 * actor, a panel's or a board item's views.
 */
public final class u1_2 {
	public Object a;
	public Object b;
}
