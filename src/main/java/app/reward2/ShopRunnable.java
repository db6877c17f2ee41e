/*
 * When run, goes to main page index 3 through AppHelper.
 */
package app.reward2;

import app.param.AppHelper;

public final class ShopRunnable implements Runnable {
    @Override
    public final void run() {
        AppHelper.goToMainPage(3);
    }
}
