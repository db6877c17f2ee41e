package app.grid;

/**
 * End callback for the explosion animation; it does nothing.
 */
public final class ExplodeEndAction implements Runnable {

    @Override
    public final void run() {
        // nothing to do once the explosion ends
    }
}
