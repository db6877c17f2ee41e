/*
 * Code 0 sends the app to the main page with argument 2; every other code shows the localized
 * "operation failed" warning dialog.
 */
package app.dash;

import app.barcode.aztec.GameUtils;
import app.param.AppHelper;
import app.resources.LocalizedStrings;

public final class OperFailedRunnable implements Runnable
{
    public final int code;

    public OperFailedRunnable(int code)
    {
        this.code = code;
    }

    @Override
    public final void run()
    {
        switch (code)
        {
        default:
            GameUtils.showWarningDialog(LocalizedStrings.get("vstring/msg_oper_failed"));
            break;

        case 0:
            AppHelper.goToMainPage(2);
            break;
        }
    }
}
