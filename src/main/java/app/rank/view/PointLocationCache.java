package app.rank.view;

import org.locationtech.jts.algorithm.locate.IndexedPointInAreaLocator;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;

/**
 * Locates points against one of two argument geometries. Each IndexedPointInAreaLocator is built on first
 * use and reused afterwards, so the geometries must not change after that.
 */
public final class PointLocationCache {

    public Object geometries;

    public Object areaLocator0;

    public Object areaLocator1;

    public Object emptyFlags;

    /**
     * Returns -1 when no geometry is set for argIndex.
     */
    public int getDimension(int argIndex) {
        Geometry geom = ((Geometry[]) this.geometries)[argIndex];
        if (geom == null) {
            return -1;
        }
        return geom.getDimension();
    }

    /**
     * An empty or flagged geometry returns 2 without building a locator. Index 0 uses the first
     * locator, and any other index uses the second.
     */
    public int locatePoint(int argIndex, Coordinate pt) {
        if (((boolean[]) this.emptyFlags)[argIndex]) {
            return 2;
        }

        Geometry[] geomArray = (Geometry[]) this.geometries;
        if (geomArray[argIndex].isEmpty() || ((boolean[]) this.emptyFlags)[argIndex]) {
            return 2;
        }

        // Locators are created lazily, one per argument geometry
        if (argIndex == 0) {
            if ((IndexedPointInAreaLocator) areaLocator0 == null) {
                areaLocator0 = new IndexedPointInAreaLocator(geomArray[argIndex]);
            }
            return ((IndexedPointInAreaLocator) areaLocator0).locate(pt);
        }

        if ((IndexedPointInAreaLocator) areaLocator1 == null) {
            areaLocator1 = new IndexedPointInAreaLocator(geomArray[argIndex]);
        }
        return ((IndexedPointInAreaLocator) areaLocator1).locate(pt);
    }
}
