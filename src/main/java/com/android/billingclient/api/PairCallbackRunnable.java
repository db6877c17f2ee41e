package com.android.billingclient.api;

import app.pk.PkAdvancedDialog;

/**
 * The game's merged callbacks with two captured values (kept under this package, where the
 * game's obfuscator left them): a board scroll has ended (kind 9, the captured step, second,
 * runs), a PK player has come through (kind 11, the advance dialog, first, counts the entry,
 * second).
 */
public final class PairCallbackRunnable implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;
	public final boolean flag;

	public PairCallbackRunnable(int kind, Object first, Object second) {
		this(kind, first, second, false);
	}

	public PairCallbackRunnable(int kind, Object first, Object second, boolean flag) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.flag = flag;
	}

	@Override
	public void run() {
		switch (kind) {
		case 9:
			((Runnable) second).run();
			break;
		case 11:
			((PkAdvancedDialog) first).finishedItems.add(second);
			break;
		default:
			break;
		}
	}
}
