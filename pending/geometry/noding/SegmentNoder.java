/*
 * Nodes segment strings in three steps within node(): it seeds a shared PointIndex with a sample
 * of vertices, replaces every vertex with the point the index returns, and then runs a
 * MonotoneChainNoder whose SegmentIntersectionListener adds crossing and near points through the
 * same index. The index is made in the constructor and kept in intersectorHolder.a for the life of
 * the noder, so points from earlier node() calls stay in it. getNodedSegments returns null until
 * node() has run.
 */
package geometry.noding;

import com.android.billingclient.api.q0_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import index.PointIndex;

import mathutil.MathConstants;

import segments.Cell;
import segments.MonotoneChainNoder;
import segments.Noder;
import segments.SegmentString;

import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateList;

import algorithm.IconTextImageButtonSpec;

/**
 * Nodes a set of segment strings, snapping vertices and intersection points that lie within a tolerance.
 */
public final class SegmentNoder implements Noder {
    public final double tolerance;
    public final q0_2 intersectorHolder;
    public ArrayList nodedSegments;

    public SegmentNoder(double tolerance) {
        this.tolerance = tolerance;
        q0_2 holder = new q0_2();
        holder.a = new PointIndex(tolerance);
        intersectorHolder = holder;
    }

    @Override
    public final void node(Collection segStrings) {
        for (Iterator it = segStrings.iterator(); it.hasNext();) {

            Coordinate[] coords = ((SegmentString) it.next()).getCoordinates();

            // Seed the point index with a quasi-random sample of about one vertex in a hundred
            int sampleSize = coords.length / 100;
            double fraction = 0.0;
            // For example, 250 coordinates give 2 samples, and a string with fewer than 100
            // coordinates adds none.
            for (int i = 0; i < sampleSize; i++) {
                fraction += MathConstants.QUASI_RANDOM_STEP;
                // Once fraction reaches 1 only its fractional part is kept, so the product with
                // coords.length stays below the array length.
                if (!(fraction < 1.0)) {
                    fraction -= Math.floor(fraction);
                }

                Coordinate randomPointOnRing = coords[(int) (coords.length * fraction)];

                ((PointIndex) intersectorHolder.a).insert(randomPointOnRing, null);

            }

        }

        // Copy over the Coordinates from the old coordinate list into a new one but using the 'snapped' coordinate
        ArrayList noded = new ArrayList();
        for (Object segStr : segStrings) {
            Coordinate[] coords = ((SegmentString) segStr).getCoordinates();
            CoordinateList cl = new CoordinateList();
            for (int i = 0; i < coords.length; i++) {
                Coordinate c1 = coords[i];
                // add with false drops a coordinate equal to the one before it, so vertices
                // snapped together collapse; for example A, B, C, with B returned as A's point,
                // become A, C.
                c1 = (Coordinate) ((PointIndex) intersectorHolder.a).insert(c1, null).point;
                cl.add(c1, false);
            }
            coords = cl.toCoordinateArray();
            // The new Cell keeps the original string's data object.
            noded.add(new Cell(coords, ((SegmentString) segStr).getData()));
        }

        SegmentIntersectionListener li = new SegmentIntersectionListener();
        li.intersector = new IconTextImageButtonSpec();
        li.intersectorFactory = intersectorHolder;
        li.tolerance = tolerance;
        MonotoneChainNoder mcNoder = new MonotoneChainNoder(li, tolerance * 2);
        mcNoder.computeNodes((Collection<SegmentString>)noded);

        // Replaces any list left by a previous node() call.
        nodedSegments = Cell.collectNodedSubstrings(mcNoder.nodedSegmentStrings);
    }

    @Override
    public final Collection getNodedSegments() {
        return nodedSegments;
    }
}
