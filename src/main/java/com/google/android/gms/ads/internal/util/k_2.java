package com.google.android.gms.ads.internal.util;

import app.grid.BaseElement;
import app.pk.PkMatchingDialog;
import app.rank.RankEntry;
import app.shop.PartyPage;
import level.MergeController;

/**
 * The game's merged callbacks with two captured values (a name the game's obfuscator left under
 * this package): a matched player's head has flipped (kinds 1, 2), a room's reward is collected
 * (3).
 */
public final class k_2 implements Runnable {
	public final int kind;
	public final Object a;
	public final Object b;

	public k_2(int kind, Object a, Object b) {
		this.kind = kind;
		this.a = a;
		this.b = b;
	}

	@Override
	public void run() {
		switch (kind) {
		case 1:
			// The party page counts the player in; with all seats taken its match starts.
			((PartyPage) a).entries.add((RankEntry) b);
			break;
		case 2:
			// The PK matching dialog counts the player in; with all seats taken the match starts.
			((PkMatchingDialog) a).matchedUsers.add(b);
			break;
		case 3:
			// The reward is collected as a cash piece tapped on the board is: it leaves in a puff
			// of cloud and its cash flies to the balance.
			((MergeController) a).mergeItem((BaseElement) b, 10);
			break;
		default:
			break;
		}
	}
}
