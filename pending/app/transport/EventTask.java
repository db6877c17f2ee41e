/*
 * Unit of work that, when an EventSink runs it, writes one encoded event to the dispatcher's store
 * and then asks the dispatcher's backend to persist the message.
 */
package app.transport;

import app.event.EncodedEvent;
import app.event.TransportEvent;
import app.event.TransportMessage;

import app.sync.EventSink;

public final class EventTask implements EventSink.Callback {
    public final TransportDispatcher dispatcher;
    public final TransportMessage message;
    public final EncodedEvent listener;

    public EventTask(TransportDispatcher transportDispatcher, TransportEvent transportEvent, EncodedEvent encodedEvent) {
        this.dispatcher = transportDispatcher;
        this.message = transportEvent;
        this.listener = encodedEvent;
    }

    @Override
    public final Object execute() {
        TransportDispatcher transportDispatcher = this.dispatcher;
        // The store write comes first, so if it throws, the backend is never asked to persist the
        // message.
        transportDispatcher.store.storeEvent((TransportEvent) this.message, this.listener);
        transportDispatcher.backend.persist(this.message, 1);
        return null;
    }
}
