package com.google.android.gms.ads.internal.util;

import app.asset.SettingsStore;
import app.dash.DashController;
import app.ripple.BoatActor;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The game's merged callbacks (a name the game's obfuscator left under this package): kind picks
 * what runs with the captured value.
 */
public final class d_2 implements Runnable {
	public final int kind;
	public final Object target;

	public d_2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
		case 2: {
			// The dash net guide is over: it is not shown again and the board runs on.
			DashController view = (DashController) target;
			view.finished = true;
			SettingsStore.getStore("_gameGuide").putBoolean("_new_features_dash_net", true, true);
			view.state.locked = false;
			break;
		}
		case 5:
			// A boat has come in: its player's head and name show.
			((Group) ((BoatActor) target).views.b).setVisible(true);
			break;
		default:
			break;
		}
	}
}
