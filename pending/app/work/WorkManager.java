/*
 * Enqueues one one-time request by wrapping it in a one-element list and a WorkContinuationImpl,
 * then posting an EnqueueRunnable to the manager's task executor; if the continuation is already
 * marked enqueued, it logs a warning with its ids instead.
 */
package app.work;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.work.core.WorkContinuationImpl;
import app.work.core.WorkManagerImpl;

import java.util.Collections;
import java.util.List;

@SuppressLint("AddedAbstractMethod")
public abstract class WorkManager {

    public void enqueue(OneTimeWorkRequest oneTimeWorkRequest) {
        List singletonList = Collections.singletonList(oneTimeWorkRequest);
        // Only works when this is a WorkManagerImpl; any other subclass fails with
        // ClassCastException.
        final WorkManagerImpl self = (WorkManagerImpl) this;
        if (!singletonList.isEmpty()) {
            final WorkContinuationImpl workContinuationImpl = new WorkContinuationImpl(self, singletonList);
            // Checking the flag first keeps the same continuation from being enqueued twice.
            if (!workContinuationImpl.enqueued) {
                ((app.concurrent.MainThreadExecutor) workContinuationImpl.workManagerImpl.workTaskExecutor).execute2(new app.work.impl.EnqueueRunnable(workContinuationImpl));
            } else {
                Logger2.getInstance().warning(WorkContinuationImpl.TAG, androidx.fragment.app.m_2.e("Already enqueued work ids (", TextUtils.join(", ", workContinuationImpl.ids), ")"), new Throwable[0]);
            }
        } else {
            throw new IllegalArgumentException("enqueue needs at least one WorkRequest.");
        }
    }
}
