package com.google.android.gms.internal.ads;

import app.chips.ChipsMainDialog;
import app.media.StringUtil;
import chips.ChipsManager;
import chips.ChipsState;
import preferences.IntPreference;
import preferences.StringListPreference;

/**
 * A callback of the chips round (a name the game's obfuscator left under this package): kind 7
 * settles an ended round once its last rewards are collected.
 */
public final class v9_2 implements Runnable {
	public final int kind;
	public final Object a;
	public final Object b;
	public final boolean c;

	public v9_2(int kind, Object a, Object b, boolean c) {
		this.kind = kind;
		this.a = a;
		this.b = b;
		this.c = c;
	}

	@Override
	public void run() {
		if (kind == 7) {
			// The tiers are claimed, the round stands at its settled level and chips, and the
			// ended round shows as finished.
			ChipsState result = (ChipsState) b;
			ChipsManager chips = ChipsManager.getInstance();
			StringListPreference claimed = (StringListPreference) chips.data.f;
			claimed.items.addAll(result.claimedList);
			claimed.store.putString(claimed.key, StringUtil.join(",", claimed.items), false);
			((IntPreference) chips.data.c).setValue(result.count);
			((IntPreference) chips.data.d).setValue(result.index);
			((IntPreference) chips.data.e).setValue(0);
			chips.prefs.flush();
			ChipsMainDialog dialog = (ChipsMainDialog) a;
			ChipsMainDialog.refreshView(dialog, null);
			dialog.showFinished();
		}
	}
}
