package app.flow.handlers;

/**
 * Kind 1: the last bomb of a board step has landed and the board's turn flow runs again, as
 * the other board steps end (BoardController.reload).
 */
public final class BoardReloadRunnable implements Runnable {
	public final int kind;
	public final Object target;

	public BoardReloadRunnable(int kind, Object target) {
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
