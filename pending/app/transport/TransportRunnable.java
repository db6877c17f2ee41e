/*
 * Runs one dispatched event on the executor. It finds the encoder registered for the message's
 * backend name, encodes the raw payload, and queues an EventTask on the dispatcher's event sink to
 * store and persist the result. A missing encoder ends the run with a warning and nothing queued,
 * and any exception is caught and logged.
 */
package app.transport;

import app.event.EncodedEvent;
import app.event.RawEvent;
import app.event.TransportEvent;
import app.event.TransportMessage;

import app.encoding.Encoder;

import java.util.logging.Logger;

public final class TransportRunnable implements Runnable {
    public final TransportDispatcher dispatcher;
    public final TransportMessage message;
    public final com.badlogic.gdx.graphics.g3d.loader.a_2 callback;
    public final EncodedEvent handler;

    public TransportRunnable(TransportDispatcher transportDispatcher, TransportEvent transportEvent, com.badlogic.gdx.graphics.g3d.loader.a_2 callback, RawEvent rawEvent) {
        this.dispatcher = transportDispatcher;
        this.message = transportEvent;
        this.callback = callback;
        // The payload is kept in an EncodedEvent field and cast back to RawEvent before encoding.
        this.handler = rawEvent;
    }

    @Override
    public final void run() {
        TransportMessage transportMessage = this.message;
        com.badlogic.gdx.graphics.g3d.loader.a_2 callback = this.callback;
        EncodedEvent encodedEvent = this.handler;
        TransportDispatcher transportDispatcher = this.dispatcher;
        transportDispatcher.getClass();
        Logger logger = TransportDispatcher.LOGGER;
        try {
            Encoder encoder = transportDispatcher.transformer.get(transportMessage.getBackendName());
            if (encoder == null) {
                String str = "Transport backend '" + transportMessage.getBackendName() + "' is not registered";
                logger.warning(str);
                new IllegalArgumentException(str);
                callback.getClass();
                return;
            }
            RawEvent encode = encoder.encode((RawEvent) encodedEvent);
            EventTask eventTask = new EventTask(transportDispatcher, (TransportEvent) transportMessage, encode);
            // The store write and the persist happen later, when the sink runs the EventTask; this
            // thread only builds the task and submits it.
            transportDispatcher.eventSink.execute(eventTask);
            callback.getClass();
        } catch (Exception e) {
            // Only the exception message is logged, so the stack trace is lost.
            logger.warning("Error scheduling event " + e.getMessage());
            callback.getClass();
        }
    }
}
