package com.android.billingclient.api;

import app.pk.PkAdvancedDialog;

/**
 * The game's merged callbacks (a name the game's obfuscator left under this package): a board
 * scroll has ended (kind 9, the captured step runs), a PK player has come through (kind 11, the
 * advance dialog counts the entry).
 */
public final class r_2 implements Runnable {
	public final int kind;
	public final Object a;
	public final Object b;
	public final boolean flag;

	public r_2(int kind, Object a, Object b) {
		this(kind, a, b, false);
	}

	public r_2(int kind, Object a, Object b, boolean flag) {
		this.kind = kind;
		this.a = a;
		this.b = b;
		this.flag = flag;
	}

	@Override
	public void run() {
		switch (kind) {
		case 9:
			((Runnable) b).run();
			break;
		case 11:
			((PkAdvancedDialog) a).finishedItems.add(b);
			break;
		default:
			break;
		}
	}
}
