/*
 * A Runnable whose run does nothing; PkPauseController passes it to setCloseCallback.
 */
package app.pk.ui;

public final class EmptyCloseCallback implements Runnable {
    @Override
    public final void run() {
    }
}
