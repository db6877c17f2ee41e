/*
 * Runs the stored callback through SafeUtils.runIfNotNull; KeyUnlockHandler schedules it for its
 * delayed reload.
 */
package app.flow.handlers;

import galvaLin.SafeUtils;

public final class UnlockCallbackRunnable
    implements Runnable
{

    public UnlockCallbackRunnable(Runnable param) {
        callback = param;
    }

    public void run() {
        SafeUtils.runIfNotNull(callback);
    }

    public final Runnable callback;
}
