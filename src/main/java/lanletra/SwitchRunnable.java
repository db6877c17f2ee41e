/*
 * Runs a navigation chosen by mode. Mode 0 calls AppHelper.goToMainPage with 2, and any other mode
 * does nothing.
 */
package lanletra;

import app.param.AppHelper;


public final class SwitchRunnable implements Runnable {

    private final int mode;

    public SwitchRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AppHelper.goToMainPage(2);
                break;
            }
            default: {
                break;
            }
        }
    }
}
