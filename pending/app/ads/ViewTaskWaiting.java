package app.ads;

import java.util.concurrent.Callable;

import app.loader.LoadListener;

/**
 * The loader kind of ViewTask (src/main/java/app/ads/ViewTask.java), waiting here for
 * app.loader.LoadListener, which nothing in the build holds; it goes back into ViewTask once that
 * compiles.
 */
public final class ViewTaskWaiting implements Runnable {

    public final int kind;

    public final Object target;

    public final Object arg;

    public ViewTaskWaiting(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
        // Target must be a Callable and arg a LoadListener. A throw from onLoaded is also caught
        // and reported through onFailed.
        default: {
            // 执行任务，把结果或异常交给加载监听器
            Callable<?> callable = (Callable<?>) target;
            LoadListener listener = (LoadListener) arg;
            try {
                Object v = callable.call();
                listener.outer.onLoaded(v);
            } catch (Exception e) {
                listener.outer.onFailed(e);
            }
            break;
        }
        }
    }
}
