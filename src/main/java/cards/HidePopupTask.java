/*
 * Runnable that returns to the main page by calling AppHelper.goToMainPage with 3.
 */
package cards;

import app.param.AppHelper;

public final class HidePopupTask implements Runnable {

    @Override
    public final void run() {
        AppHelper.goToMainPage(3);
    }
}
