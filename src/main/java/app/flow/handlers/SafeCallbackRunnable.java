/*
 * Runs the stored callback through SafeUtils.runIfNotNull; SafeUnlockHandler uses it for its
 * delayed board reload.
 */
package app.flow.handlers;

import galvaLin.SafeUtils;

public final class SafeCallbackRunnable
    implements Runnable
{

    public SafeCallbackRunnable(Runnable param) {
        callback = param;
    }

    public void run() {
        SafeUtils.runIfNotNull(callback);
    }

    public final Runnable callback;
}
