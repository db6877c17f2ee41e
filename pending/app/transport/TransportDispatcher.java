/*
 * Accepts transport events and moves all of their work onto an executor. dispatch only wraps the
 * event, payload and callback in a TransportRunnable and submits it, so it returns before any
 * encoding or storing happens. That runnable later reads this object's encoder registry, store,
 * backend and event sink.
 */
package app.transport;

import app.event.RawEvent;
import app.event.TransportEvent;
import app.event.TransportLog;

import app.encoding.EncoderRegistry;

import app.scheduling.TransportBackend;

import app.store.TransportStore;

import app.sync.EventSink;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class TransportDispatcher implements Dispatcher {
    /**
     * TransportRunnable logs its warnings through this shared logger, which is named after the
     * TransportLog class.
     */
    public static final Logger LOGGER = Logger.getLogger(TransportLog.class.getName());
    public final Executor executor;
    public final EncoderRegistry transformer;
    public final TransportBackend backend;
    public final TransportStore store;
    public final EventSink eventSink;

    public TransportDispatcher(Executor executor2, EncoderRegistry encoderRegistry, TransportBackend transportBackend, TransportStore transportStore, EventSink eventSink2) {
        this.executor = executor2;
        this.transformer = encoderRegistry;
        this.backend = transportBackend;
        this.store = transportStore;
        this.eventSink = eventSink2;
    }

    @Override
    public final void dispatch(TransportEvent transportEvent, RawEvent rawEvent, com.badlogic.gdx.graphics.g3d.loader.a_2 callback) {
        TransportRunnable transportRunnable = new TransportRunnable(this, transportEvent, callback, rawEvent);
        this.executor.execute(transportRunnable);
    }
}
