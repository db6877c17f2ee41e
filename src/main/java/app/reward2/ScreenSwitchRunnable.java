/*
 * Switches screens by code: 0 goes to main page 3, and any other code does nothing.
 */
package app.reward2;

import app.param.AppHelper;

public final class ScreenSwitchRunnable implements Runnable {
    @Override
    public void run() {
        switch (code) {
            case 0:
                AppHelper.goToMainPage(3);
                break;
        }
    }

    public final int code;

    public ScreenSwitchRunnable(int code) {
        this.code = code;
    }

    private void reset() {
    }
}
