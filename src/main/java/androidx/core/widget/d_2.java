package androidx.core.widget;

import app.flow.handlers.BaseHandler;

/**
 * The game's merged callbacks (a name the game's obfuscator left under this package): kind 1, the
 * last bomb of a board step has landed and the board's turn flow runs again, as the other board
 * steps end (BoardController.reload).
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
		if (kind == 1) {
			((BaseHandler) target).controller.reload();
		}
	}
}
