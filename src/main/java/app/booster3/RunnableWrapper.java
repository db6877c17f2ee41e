/*
 * Holds a runnable and a mode number. Running it passes the held runnable to
 * SafeUtils.runIfNotNull, with the same call for mode 0 and every other mode.
 */
package app.booster3;

import galvaLin.SafeUtils;

public final class RunnableWrapper implements Runnable {
    public final int mode;
    public final Runnable action;

    public RunnableWrapper(int mode, Runnable action) {
        this.mode = mode;
        this.action = action;
    }

    @Override
    public void run() {
        switch (mode) {
        case 0:
            SafeUtils.runIfNotNull(action);
            break;
        default:
            SafeUtils.runIfNotNull(action);
            break;
        }
    }
}
