/*
 * Holds three thread pools with different queueing and overflow rules, and dispose shuts all three
 * down together.
 */
package app.asset;

import app.media.Defaults;

import com.badlogic.gdx.utils.Disposable;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorPool implements Disposable {
    /**
     * No core threads and a SynchronousQueue, so each task needs an idle thread or a new one. Once
     * 32 threads are busy, the default abort policy rejects further tasks with an exception.
     */
    public final ThreadPoolExecutor cachedPool = new ThreadPoolExecutor(0, 32, 10, TimeUnit.SECONDS, new SynchronousQueue());
    /**
     * One core thread and a 64-slot queue. Extra threads start only once the queue is full, up to
     * 16 in total; a task that arrives while 16 threads are busy and 64 tasks are queued goes to
     * QueueRejectHandler.
     */
    public final ThreadPoolExecutor taskPool = new ThreadPoolExecutor(1, 16, 10, TimeUnit.SECONDS, new ArrayBlockingQueue(64), new QueueRejectHandler());
    public final ThreadPoolExecutor tmpPool = new ThreadPoolExecutor(0, 64, 1, TimeUnit.MINUTES, new SynchronousQueue(), new TmpRejectHandler());

    public final class QueueRejectHandler implements RejectedExecutionHandler {
        @Override
        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            StringBuilder sb = new StringBuilder("ThreadM#poolQueue[OutRange]! ");
            sb.append(runnable);
            int i = Defaults.defaultValue;
        }
    }

    public final class TmpRejectHandler implements RejectedExecutionHandler {
        @Override
        public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            StringBuilder sb = new StringBuilder("ThreadM#poolTmp[OutRange]! ");
            sb.append(runnable);
            int i = Defaults.defaultValue;
            // overflow tasks run on a throwaway thread
            StringBuilder sb2 = new StringBuilder("TMP-poolTmp-");
            // The name suffix keeps the last eight digits of the clock; for example, 1234567890123
            // ms gives "TMP-poolTmp-67890123".
            sb2.append(System.currentTimeMillis() % 100000000);
            new Thread(runnable, sb2.toString()).start();
        }
    }

    @Override
    public final void dispose() {
        // All three pools stop taking work before any of them is forced. The zero-second
        // awaitTermination returns at once, and shutdownNow then interrupts running tasks and
        // drops queued ones. Each pool has its own catch, so an interrupt does not skip the
        // others.
        this.cachedPool.shutdown();
        this.tmpPool.shutdown();
        this.taskPool.shutdown();
        try {
            this.cachedPool.awaitTermination(0, TimeUnit.SECONDS);
            this.cachedPool.shutdownNow();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            this.tmpPool.awaitTermination(0, TimeUnit.SECONDS);
            this.tmpPool.shutdownNow();
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        try {
            this.taskPool.awaitTermination(0, TimeUnit.SECONDS);
            this.taskPool.shutdownNow();
        } catch (InterruptedException e3) {
            e3.printStackTrace();
        }
    }
}
