/*
 * Records nodes on two segment strings when their segments cross in a single point, or when an
 * endpoint of one lies within tolerance of the other segment but not close to that segment's
 * endpoints. Crossing points go through the PointIndex held in intersectorFactory.a, the same
 * index SegmentNoder snaps vertices with, so nodes and vertices share snapped coordinates. All
 * three fields are set by the creator before use, as SegmentNoder does.
 */
package geometry.noding;

import util.IntStrings;

import com.android.billingclient.api.q0_2;

import index.PointIndex;

import segments.Cell;
import segments.IntersectionListener;
import segments.SegmentString;

import org.locationtech.jts.geom.Coordinate;

import algorithm.IconTextImageButtonSpec;

/**
 * Adds a node wherever two segments intersect in a single point, snapped through a shared
 * point index, and wherever a segment endpoint lies within the tolerance of another segment.
 */
public final class SegmentIntersectionListener implements IntersectionListener {
    public IconTextImageButtonSpec intersector;
    public double tolerance;
    public q0_2 intersectorFactory;

    @Override
    public final void processIntersections(SegmentString ss0, int segIdx0, SegmentString ss1, int segIdx1) {
        // A segment paired with itself is ignored entirely, including the near-point checks below.
        if (ss0 == ss1)
            if (segIdx0 == segIdx1) return;

        Coordinate p00 = ss0.getCoordinate(segIdx0);
        Coordinate p01 = ss0.getCoordinate(segIdx0 + 1);
        Coordinate p10 = ss1.getCoordinate(segIdx1);
        Coordinate p11 = ss1.getCoordinate(segIdx1 + 1);
        // Adjacent segments of the same string, including across the closing vertex, are skipped
        if (ss0 != ss1 || (Math.abs(segIdx0 - segIdx1) != 1 && !(ss0.isClosed() && (
                (segIdx0 == 0 && segIdx1 == ss0.size() - 2) || (segIdx1 == 0 && segIdx0 == ss0.size() - 2)
        )))) {
            // For a closed string of 5 coordinates (4 segments), the pair 0 and 3 shares the
            // closing vertex and is skipped like the pair 1 and 2, while a pair such as 0 and 2
            // reaches the intersector.
            intersector.computeIntersection(p00, p01, p10, p11);
            // Only a single-point intersection becomes a node; a collinear overlap giving two
            // points is left to the near-point checks below.
            if (intersector.hasIntersection() && intersector.intersectionCount == 1) {
                Coordinate ip = intersector.intersectionPoints[0];

                // snap the point through the shared point index
                PointIndex dr = (PointIndex) intersectorFactory.a;
                // Both strings get the point returned by the index rather than the raw
                // intersection, so they receive the same coordinate.
                ip = (Coordinate) dr.insert(ip, null).point;

                ((Cell) ss0).addIntersection(segIdx0, ip);
                ((Cell) ss1).addIntersection(segIdx1, ip);
            }
        }

        // These run for every pair, adjacent ones included, testing each endpoint of one segment
        // against the other segment.
        addNearPoints(ss0, segIdx0, p00, ss1, segIdx1, p10, p11);
        addNearPoints(ss0, segIdx0, p01, ss1, segIdx1, p10, p11);
        addNearPoints(ss1, segIdx1, p10, ss0, segIdx0, p00, p01);
        addNearPoints(ss1, segIdx1, p11, ss0, segIdx0, p00, p01);
    }

    /**
     * If p is closer than tolerance to either endpoint of the other segment nothing is added;
     * otherwise, when its distance to that segment is below tolerance, p becomes a node on both
     * strings. For example, with tolerance 0.1, a p lying 0.05 from the middle of a long segment
     * is added to both.
     */
    public final void addNearPoints(SegmentString ss, int segIdx, Coordinate p, SegmentString ss1, int segIdx1, Coordinate p10, Coordinate p11) {
        if (p.distance(p10) < tolerance) return;
        if (p.distance(p11) < tolerance) return;

        double dist = IntStrings.pointToSegmentDistance(p, p10, p11);
        if (dist < tolerance) {
            ((Cell) ss1).addIntersection(segIdx1, p);
            ((Cell) ss).addIntersection(segIdx, p);
        }
    }

    @Override
    public final boolean isDone() {
        return false;
    }
}
