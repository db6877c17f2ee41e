/*
 * Callback run after a user submit that syncs the stars.
 */
package game.dialog;

public final class ResumeGameTask implements Runnable {
    @Override
    public final void run() {
        app.daily.UserSync.syncStars();
    }
}
