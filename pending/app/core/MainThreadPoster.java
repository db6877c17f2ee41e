/*
 * Runs Runnables on the Android main thread through one shared MainThreadPoster. getInstance
 * builds it once with double-checked locking on the class. post creates the main-looper handler on
 * first use, under the holder's lock, and then queues the runnable on it.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.f50;

public final class MainThreadPoster extends f50 {
    /**
     * Volatile so that the unlocked first check in getInstance only ever sees a fully constructed
     * instance.
     */
    public static volatile MainThreadPoster instance;
    public static final MainThreadExecutor mainExecutor = new MainThreadExecutor();
    public final MainHandlerHolder handler = new MainHandlerHolder();

    public static MainThreadPoster getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadPoster.class) {
            if (instance == null) {
                instance = new MainThreadPoster();
            }
        }
        return instance;
    }

    public final void post(Runnable runnable) {
        Handler mainHandler;
        MainHandlerHolder holder = this.handler;
        // The main-thread handler is created lazily, once
        if (holder.mainHandler == null) {
            synchronized (holder.lock) {
                if (holder.mainHandler == null) {
                    holder.mainHandler = MainHandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandler = holder.mainHandler;
        mainHandler.post(runnable);
    }
}
