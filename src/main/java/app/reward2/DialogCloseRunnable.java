/*
 * Calls UserSync.syncStars; the claim flow passes it to UserSync.submitUser2.
 */
package app.reward2;

import app.daily.UserSync;

public final class DialogCloseRunnable implements Runnable {
    @Override
    public void run() {
        UserSync.syncStars();
    }
}
