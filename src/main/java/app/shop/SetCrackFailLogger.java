/*
 * Shows a message dialog containing the stored exception's message each time it runs.
 */
package app.shop;

import app.barcode.aztec.GameUtils;

public final class SetCrackFailLogger implements Runnable {
    public final Exception error;

    public SetCrackFailLogger(Exception error) {
        this.error = error;
    }

    @Override
    public final void run() {
        GameUtils.showMessageDialog("setCrack() fail,e=" + this.error.getMessage());
    }
}
