/*
 * Stores items under JTS envelopes and returns a raw List for a search envelope.
 */
package spatial;

import java.util.List;

import org.locationtech.jts.geom.Envelope;

public interface SpatialIndex {
    void insert(Envelope searchEnv, Object item);
    List query(Envelope searchEnv);
}
