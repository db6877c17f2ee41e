/*
 * Runnable that stops the music and opens the main page, with page 3 when enabled is set and page
 * 2 otherwise.
 */
package app.booster3;

import app.media.AudioManager;
import app.param.AppHelper;

public final class ModeSwitchRunnable implements Runnable {
    public final boolean enabled;

    public ModeSwitchRunnable(boolean enable) {
        this.enabled = enable;
    }

    @Override
    public void run() {
        AudioManager.stopMusic();
        AppHelper.goToMainPage(enabled ? 3 : 2);
    }
}
