package callback;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Runs when a Spine animation it was handed to ends; kind picks what follows. Kind 3: a helper
 * bomb's explode has played (BombExplodeRunnable), so the bomb's actor leaves the stage.
 */
public final class SpineCallback implements Runnable {
	public final int kind;
	public final Object target;

	public SpineCallback(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void run() {
		switch (kind) {
		case 3:
			((Actor) target).remove();
			break;
		default:
			break;
		}
	}
}
