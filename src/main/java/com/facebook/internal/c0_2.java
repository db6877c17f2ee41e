package com.facebook.internal;

/**
 * A view holder made for one use (a name the game's obfuscator left under this package): kind 8,
 * the role reminder's text label (b) and toast group (c).
 */
public final class c0_2 {
	public final int kind;
	public Object b, c;

	public c0_2(int kind) {
		this.kind = kind;
	}
}
