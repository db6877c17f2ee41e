package work.constraints;

import android.content.Context;

import b2.o_2;

import work.constraints.c_2;

/**
 * Tracks the constraints of work specs and tells whether work may be scheduled.
 */
public final class WorkConstraintsTracker implements y1.c_2.a_2 {

    /**
     * Tag for the log line written when a constraint blocks a work id.
     */
    public static final String TAG = s1.g_2.e("WorkConstraintsTracker");

    public final c_2 mCallback;
    public final y1.c_2<?>[] mConstraintTrackers;
    public final Object mLock;


    /**
     * Builds one tracker per entry below. canSchedule checks them in array order, so the first
     * match is the one that gets logged. Using the application context keeps the trackers from
     * holding the caller's context.
     */
    public WorkConstraintsTracker(Context context, e2.a_2 taskExecutor,
                                        c_2 callback) {
        Context appContext = context.getApplicationContext();
        mCallback = callback;
        mConstraintTrackers = new y1.c_2<?>[] {
                new y1.a_2((z1.a_2) z1.g_2.b(appContext, taskExecutor).a),
                new y1.b_2((z1.b_2) z1.g_2.b(appContext, taskExecutor).b),
                new y1.h_2((z1.f_2) z1.g_2.b(appContext, taskExecutor).d),
                new y1.d_2((z1.e_2) z1.g_2.b(appContext, taskExecutor).c),
                new y1.g_2((z1.e_2) z1.g_2.b(appContext, taskExecutor).c),
                new y1.f_2((z1.e_2) z1.g_2.b(appContext, taskExecutor).c),
                new y1.e_2((z1.e_2) z1.g_2.b(appContext, taskExecutor).c)
        };
        // mLock guards all three public methods, so a check never sees a replacement or reset half
        // done.
        mLock = new Object();

    }

    /**
     * Called when it's time to determine whether the work specified by workSpecId can
     * be scheduled at any given time.
     *
     * @param workSpecId The id of the work spec.
     * @return {@code true} When work can be scheduled, {@code false} otherwise.
     */
    public final boolean canSchedule(String workSpecId) {
        synchronized (mLock) {
            y1.c_2 constraintTracker;
            // A work id is refused as soon as one tracker has a non-null b, c(b) is true and its a
            // holds the id. Trackers that fail any of these are skipped, and if none refuses,
            // scheduling is allowed.
            for (y1.c_2 itemConstraintTracker : mConstraintTrackers) {
                constraintTracker = itemConstraintTracker;
                if (constraintTracker.b == null || !constraintTracker.c(
                        constraintTracker.b)
                        || !constraintTracker.a.contains(workSpecId)) {
                    continue;
                }
                s1.g_2.c().a(TAG, "Work " + workSpecId + " constrained by "
                        + itemConstraintTracker.getClass().getSimpleName());
                return false;
            }
            return true;
        }
    }

    /**
     * Replaces the work specs tracked by every constraint controller.
     *
     * @param workSpecs A new set of WorkSpecs to monitor.
     */
    public final void replaceWorkSpecs(Iterable<o_2> workSpecs) {
        // Three full passes in this order: every tracker's d is cleared before any tracker gets
        // the new specs. It is set back to this only after all of them have the specs, so no
        // tracker is attached while the set is half replaced.
        synchronized (mLock) {
            for (y1.c_2 itemConstraintTracker : mConstraintTrackers) {
                if (itemConstraintTracker.d != null) {
                    itemConstraintTracker.d = null;
                    itemConstraintTracker.e(null, itemConstraintTracker.b);
                }
            }

            for (y1.c_2<?> itemConstraintTracker : mConstraintTrackers) {
                itemConstraintTracker.d(workSpecs);
            }

            for (y1.c_2 itemConstraintTracker : mConstraintTrackers) {
                if (itemConstraintTracker.d != this) {
                    itemConstraintTracker.d = this;
                    itemConstraintTracker.e(this, itemConstraintTracker.b);
                }
            }
        }
    }

    /**
     * Clears the work tracked by every constraint controller.
     */
    public final void resetAll() {
        synchronized (mLock) {
            for (y1.c_2<?> itemConstraintTracker : mConstraintTrackers) {
                // Trackers with an empty a are left alone, so c.b is called only for trackers that
                // held work.
                if (!itemConstraintTracker.a.isEmpty()) {
                    itemConstraintTracker.a.clear();
                    itemConstraintTracker.c.b(itemConstraintTracker);
                }
            }
        }
    }
}
