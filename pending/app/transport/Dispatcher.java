/*
 * Hands a transport event and its raw payload off for delivery, with a callback.
 */
package app.transport;

import app.event.RawEvent;
import app.event.TransportEvent;

public interface Dispatcher {
    void dispatch(TransportEvent transportEvent, RawEvent rawEvent, com.badlogic.gdx.graphics.g3d.loader.a_2 callback);
}
