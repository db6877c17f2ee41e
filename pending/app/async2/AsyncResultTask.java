/*
 * Runs a Callable on whichever thread executes this task, then posts the result through an Android
 * Handler so that the ResultConsumer receives it on the handler's thread. Set callable, handler
 * and callback before run is called.
 */
package app.async2;

import android.os.Handler;

import java.util.concurrent.Callable;

import app.util.ResultConsumer;

public final class AsyncResultTask<T> implements Runnable {
    public Callable<T> callable;
    public Handler handler;
    public ResultConsumer<T> callback;

    @Override
    public final void run() {
        // Stays null if the callable throws, so the consumer then receives null instead of an
        // exception.
        T result = null;
        try {
            result = callable.call();
        } catch (Exception ignored) {}
        CallbackRunnable callback = new CallbackRunnable((FreeFontLabelSpec) this.callback, result);
        this.handler.post(callback);
    }

    public static final class CallbackRunnable implements Runnable {
        public final ResultConsumer callback;
        public final Object value;

        public CallbackRunnable(FreeFontLabelSpec callback, Object value) {
            this.callback = callback;
            this.value = value;
        }

        @Override
        public final void run() {
            callback.accept(value);
        }
    }
}
