package com.google.android.gms.internal.ads;

import app.dash.DashController;
import app.ripple.BoatActor;

import com.badlogic.gdx.math.Vector2;

/**
 * The game's callback for a netted bomb that reached another player's boat (a name the game's
 * obfuscator left under this package): the boat sinks and the player scores at its head.
 */
public final class o8_2 implements Runnable {
	public final DashController view;
	public final Vector2 pos;
	public final BoatActor boat;
	public final int points;
	public final boolean flag;

	public o8_2(DashController view, Vector2 pos, BoatActor boat, int points, boolean flag) {
		this.view = view;
		this.pos = pos;
		this.boat = boat;
		this.points = points;
		this.flag = flag;
	}

	@Override
	public void run() {
		boat.cancel();
		view.addScore(points, pos);
	}
}
