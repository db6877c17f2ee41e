package app.listener;

import com.google.android.gms.ads.internal.util.zzat;
import com.google.android.gms.common.api.internal.b_2;

import java.util.concurrent.locks.Lock;

/**
 * The ad- and Play-services-SDK kinds of TaskRunner (src/main/java/app/listener/TaskRunner.java),
 * waiting here for the SDK types they use; each goes back into TaskRunner once these compile.
 */
public final class TaskRunnerWaiting implements Runnable {
    public final Object target;
    public final int kind;

    public TaskRunnerWaiting(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                zzat self = (zzat) target;
                ((zzat) self).b(((zzat) self).a);
                break;
            }
            case 2: {
                b_2 self = (b_2) target;
                // The lock is held for b_2.d, and finally releases it even if d throws.
                final Lock lock = self.x;
                lock.lock();
                try {
                    b_2.d(self);
                } finally {
                    lock.unlock();
                }
                break;
            }
        }
    }
}
