/*
 * Base node for an interval tree over x. It holds an extent [min, max] and a query that visits the
 * values overlapping a range, and ByMidpointComparator orders nodes for building.
 */
package interval;

import java.util.Comparator;

import org.locationtech.jts.geom.Coordinate;

import geomformat.SegmentFormat;
import locate.PointInAreaLocator.Visitor;

public abstract class IntervalNode {

    /**
     * Nodes start with an empty extent, from +inf to -inf, so Math.min and Math.max against any
     * real interval yield that interval.
     */
    public double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;

    public abstract void query(double xMin, double xMax, Visitor visitor);

    @Override
    public final String toString() {
        return SegmentFormat.toLineString(new Coordinate(min, 0), new Coordinate(max, 0));
    }

    public static final class ByMidpointComparator implements Comparator {

        @Override
        public final int compare(Object o1, Object o2) {

            IntervalNode n1 = (IntervalNode) o1, n2 = (IntervalNode) o2;

            // Nodes are ordered by midpoint, so [0,4] at 2 sorts before [1,5] at 3; equal
            // midpoints tie.
            double x1 = (n1.min + n1.max) / 2, x2 = (n2.min + n2.max) / 2;

            if (x1 < x2) {
                return -1;
            } else if (x1 > x2) {
                return 1;
            }

            return 0;
        }
    }
}
