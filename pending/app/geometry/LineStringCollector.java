/*
 * Gathers line geometries by passing itself to Geometry.apply, which hands each component to a(),
 * which adds matches to the shared lines collection.
 */
package app.geometry;

import java.util.ArrayList;
import java.util.Collection;

import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.LineString;
import org.locationtech.jts.geom.LinearRing;
import org.locationtech.jts.geom.h_2;

/**
 * Extracts {@link LineString}s (and optionally {@link LinearRing}s converted
 * to LineStrings) from a geometry.
 */
public final class LineStringCollector implements h_2 {
    
    /**
     * Uses a fresh list with convertRings off. A LinearRing, being a LineString subclass in JTS,
     * is then added unchanged through the second branch.
     */
    public static ArrayList collectLines(Geometry geom) {
        ArrayList lines = new ArrayList();
        LineStringCollector collector = new LineStringCollector();
        collector.lines = lines;
        collector.convertRings = false;
        geom.apply(collector);
        return lines;
    }

    public Collection lines;
    public boolean convertRings;
    
    @Override
    public final void a(Geometry geom) {
        // With convertRings on, a ring is rebuilt as a plain LineString over its own coordinate
        // sequence by its own factory.
        if (this.convertRings && geom instanceof LinearRing) {
            LineString ls = geom.getFactory().createLineString(((LinearRing) geom).getCoordinateSequence());
            this.lines.add(ls);
        } else if (geom instanceof LineString) {
            this.lines.add(geom);
        }
    }
}
