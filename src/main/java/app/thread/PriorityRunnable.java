/*
 * Runnable with two modes set by the constructor. Wrapping a Runnable sets the thread priority to
 * the default level and then runs it. The no-argument form does nothing, because r is null.
 */
package app.thread;

public final class PriorityRunnable implements Runnable {

    public final Runnable r;

    private final int BACKGROUND = 0;
    private final int PULSING = 1;
    public final int type;

    public PriorityRunnable(Runnable r) {
        type = BACKGROUND;
        this.r = r;
    }

    public PriorityRunnable() {
        type = PULSING;
        r = null;
    }

    @Override
    public final void run() {
        switch (type) {
            case BACKGROUND:
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
                r.run();
                break;

            case PULSING:
                if (r != null) r.run();
        }
    }
}
