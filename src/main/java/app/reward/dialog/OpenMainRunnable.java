/*
 * Runnable that returns to the main page on tab 3.
 */
package app.reward.dialog;

import app.param.AppHelper;

public final class OpenMainRunnable implements Runnable {

    @Override
    public final void run() {
        AppHelper.goToMainPage(3);
    }
}
