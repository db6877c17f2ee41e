package com.google.android.gms.internal.ads;

/**
 * A holder of objects made for one use (a name the game's obfuscator left under this package):
 * kind 3 holds the repair dialog's actors (b, c, d); kind 2 an edge's run split (b the edge, c its
 * coordinates, d the runs' start indices).
 */
public final class gi {
	public final int kind;
	public Object b, c, d;

	public gi(int kind) {
		this.kind = kind;
	}
}
