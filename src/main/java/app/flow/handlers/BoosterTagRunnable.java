package app.flow.handlers;

/**
 * The fan step's last follow-up (BoosterMoveHandler, kind 0): the fan has blown and faded, so the
 * turn flow runs again from the top.
 */
public final class BoosterTagRunnable implements Runnable {
    public final int kind;
    public final BoosterMoveHandler handler;

    public BoosterTagRunnable(int kind, BoosterMoveHandler handler) {
        this.kind = kind;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.controller.reload();
    }
}
