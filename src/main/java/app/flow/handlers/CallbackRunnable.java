/*
 * Runs a stored callback when it is non-null; mode 1 goes through SafeUtils.runIfNotNull, and
 * every other mode calls it directly after a null check.
 */
package app.flow.handlers;

import galvaLin.SafeUtils;

public final class CallbackRunnable
    implements Runnable
{

    public final Runnable callback;

    public CallbackRunnable(int mode, Runnable callback) {
        this.mode = mode;
        this.callback = callback;
    }


    public void run() {
        switch(mode) {
        case 1:
            SafeUtils.runIfNotNull(callback);
            break;
        case 0:
            if (callback != null)
                callback.run();
            break;
        case 2:
            if (callback != null)
                callback.run();
            break;
        default:
            if (callback != null)
                callback.run();
            break;
        }
    }

    public final int mode;


    /**
     * The no-argument form uses mode 1 with a null callback, so it has nothing to run.
     */
    public CallbackRunnable() {
        this(1,((Runnable) (null)));

    }
}
