/*
 * Holds one JTS GeometryFactory with default settings for shared static use.
 */
package app.battle;

import org.locationtech.jts.geom.GeometryFactory;

public final class GeometryHolder {
    public static final GeometryFactory factory = new GeometryFactory();
}
