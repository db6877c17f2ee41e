package app.async;

import cn.lorrolix.frame.BaseDialog;
import galvaLin.SafeUtils;

/**
 * Runs one of several unrelated actions chosen by type. First and second are cast differently in
 * each case, so a mismatched pair fails with ClassCastException. The SDK kinds wait in
 * ActionRunnableWaiting.
 */
public final class ActionRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public ActionRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Touch is enabled again before the runnable runs.
            case 10:
                ((BaseDialog) this.first).setCanTouch(true);
                SafeUtils.runIfNotNull((Runnable) this.second);
                return;
        }
    }

    /**
     * Takes second before first, the reverse of the main constructor. The boolean only selects
     * this overload and is not stored.
     */
    public ActionRunnable(int type, Object second, Object first, boolean flag) {
        this.type = type;
        this.second = second;
        this.first = first;
    }
}
