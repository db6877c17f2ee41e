package com.google.android.gms.ads.internal.util;

import app.sider.MoreGamesBtn;

/**
 * The game's merged callbacks (a name the game's obfuscator left under this package): kind picks
 * what runs with the captured value.
 */
public final class y_2 implements Runnable {
	public final int kind;
	public final Object target;

	public y_2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
		case 17:
			// The more-games button's intro has ended: it plays again.
			((MoreGamesBtn) target).playIntro();
			break;
		default:
			break;
		}
	}
}
