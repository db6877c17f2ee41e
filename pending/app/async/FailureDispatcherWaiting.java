package app.async;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

/**
 * The Play-services kind of FailureDispatcher (src/main/java/app/async/FailureDispatcher.java),
 * waiting here with FailureListenerWrapper for the Tasks internals they use; it goes back into
 * FailureDispatcher once these compile.
 */
public final class FailureDispatcherWaiting implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public FailureDispatcherWaiting(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    public final void run() {
        switch (kind) {
            case 0:
                synchronized (((FailureListenerWrapper) this.first).lock) {
                    OnFailureListener onFailureListener = ((FailureListenerWrapper) this.first).listener;
                    if (onFailureListener != null) {
                        // The task must have an exception. A null one throws here instead of
                        // reaching the listener.
                        onFailureListener.onFailure(Preconditions.checkNotNull(((Task) this.second).getException()));
                    }
                }
                return;
        }
    }
}
