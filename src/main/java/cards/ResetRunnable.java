/*
 * Runnable that, in mode 0 only, stops the music and returns to main page 3; other modes do
 * nothing.
 */
package cards;

import app.media.AudioManager;
import app.param.AppHelper;

public final class ResetRunnable implements Runnable {

    public final int mode;

    public ResetRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            this.reset();
        }
    }

    private void reset() {
        AudioManager.stopMusic();
        AppHelper.goToMainPage(3);
    }
}
