package analytics.bridge;

import events.EventListener;
import events.EventMessage;

/**
 * Listener whose callback always fails with a {@link NullPointerException}.
 */
public final class NoOpListener implements EventListener {
    @Override
    public final void onEvent(EventMessage eventMessage) {
        // throw null raises a NullPointerException, so every call to onEvent fails.
        throw null;
    }
}
