/*
 * Shows an ad through AdController, then goes to the main page with 3.
 */
package cards;

import app.daily.AdController;
import app.param.AppHelper;

public final class OpenAdTask implements Runnable {

    @Override
    public final void run() {
        AdController.show();
        AppHelper.goToMainPage(3);
    }
}
