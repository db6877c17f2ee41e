package com.google.android.gms.internal.ads;

import app.level.ui.PassDialog;
import app.media.StringUtil;
import pass.config.PassManager;
import pass.config.PassSaveData;
import pass.config.RewardPool;
import preferences.StringListPreference;

/**
 * A callback with two captured values (a name the game's obfuscator left under this package):
 * kind 4 settles an ended pass once its last rewards are collected, kind 5 runs the attack's
 * closing step once the shield has blocked it.
 */
public final class mt implements Runnable {
	public final Object a;
	public final Object b;
	public final int kind;

	public mt(Object a, Object b, int kind) {
		this.a = a;
		this.b = b;
		this.kind = kind;
	}

	@Override
	public void run() {
		switch (kind) {
		case 4: {
			// The pool's rewards are claimed and the pass stands at its settled level and points;
			// the ended pass shows as finished.
			RewardPool pool = (RewardPool) b;
			PassSaveData data = PassManager.getInstance().data;
			StringListPreference claimed = data.claimedRewards;
			claimed.items.addAll(pool.rewardKeys);
			claimed.store.putString(claimed.key, StringUtil.join(",", claimed.items), false);
			data.level.setValue(pool.endLevel);
			data.pass.setValue(pool.remainingExp);
			data.addPass.setValue(0);
			claimed.flush();
			PassDialog dialog = (PassDialog) a;
			dialog.refreshAll(null);
			dialog.ui.groupC.setVisible(true);
			dialog.ui.buttonA.setVisible(false);
			break;
		}
		case 5:
			((Runnable) b).run();
			break;
		default:
			break;
		}
	}
}
