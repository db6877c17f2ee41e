/*
 * When run, shows a message dialog with the localized string stored under the key
 * vstring/msg_oper_succeed.
 */
package app.dialog;

import app.barcode.aztec.GameUtils;
import app.resources.LocalizedStrings;

public final class SuccessMessageRunnable implements Runnable {

    @Override
    public final void run() {
        GameUtils.showMessageDialog(LocalizedStrings.get("vstring/msg_oper_succeed"));
    }
}
