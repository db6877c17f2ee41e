/*
 * Runs the wrapped Runnable if one was given; a null callback makes run do nothing, for example
 * inside an Actions.run step.
 */
package app.chips;

public final class RunIfPresent implements Runnable {
    public final Runnable callback;

    public RunIfPresent(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        Runnable callback = this.callback;
        if (callback != null) {
            callback.run();
        }
    }
}
