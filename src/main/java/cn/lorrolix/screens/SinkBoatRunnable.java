package cn.lorrolix.screens;

import app.dash.DashController;
import app.ripple.BoatActor;

import com.badlogic.gdx.math.Vector2;

/**
 * The game's callback for a netted bomb that reached another player's boat: the boat sinks and
 * the player scores at its head.
 */
public final class SinkBoatRunnable implements Runnable {
	public final DashController view;
	public final Vector2 pos;
	public final BoatActor boat;
	public final int points;
	public final boolean flag;

	public SinkBoatRunnable(DashController view, Vector2 pos, BoatActor boat, int points, boolean flag) {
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
