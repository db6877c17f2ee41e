/*
 * Builds threads that apply an Android thread priority to themselves when they start, named by the
 * prefix. Each newThread call reads the current priority and namePrefix fields.
 */
package app.async2;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory implements ThreadFactory {
    public int priority;
    public String namePrefix;

    @Override
    public final Thread newThread(Runnable r) {
        return new PriorityThread(r, namePrefix, priority);
    }

    public static final class PriorityThread extends Thread {
        public final int priority;

        public PriorityThread(Runnable target, String namePrefix, int priority) {
            super(target, namePrefix);
            this.priority = priority;
        }

        @Override
        public final void run() {
            // This is called inside run so the priority applies to the new thread, not to the
            // thread that created it.
            android.os.Process.setThreadPriority(priority);
            super.run();
        }
    }
}
