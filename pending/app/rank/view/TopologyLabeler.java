/*
 * Copies per-argument location values from graph layers onto the NodeLabel values obtained for
 * coordinates, and collects isolated edges into a result list. The fields are typed Object and
 * cast at each use: graphs to a GraphLayer array indexed by argument number, spatialIndex to q_2,
 * locator to PointLocator and resultEdges to ArrayList. labelNodes writes each vertex's location,
 * labelEdges updates labels at edge intersection points, and computeDepths fills in the other
 * argument's locations for isolated edges before appending them. boundaryDimension is a standalone
 * static helper.
 */
package app.rank.view;

import androidx.appcompat.widget.q_2;
import boundary.RingBuilder;
import graph.EdgePoint;
import graph.GraphEdge;
import graph.GraphLayer;
import graph.LineBuilder;
import graph.NodeLabel;
import graph.VertexRecord;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;
import app.geometry.DelegateHolder;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import relate.SpatialIndex;
import topology.PointLocator;
import topology.TopologyContext;

public final class TopologyLabeler {

    /**
     * Must hold a GraphLayer[]. Every method indexes it by the argument number it is given, so an
     * index past its end throws ArrayIndexOutOfBoundsException.
     */
    public Object graphs;

    public Object intersector;

    /**
     * labelEdges and labelNodes cast this to q_2, so any other type fails there with
     * ClassCastException.
     */
    public Object spatialIndex;

    /**
     * Must be a PointLocator. computeDepths asks it where an isolated edge's first coordinate lies
     * in the other geometry.
     */
    public Object locator;

    /**
     * computeDepths appends each isolated edge here. Nothing in this class clears it, so repeated
     * calls add the same edges again.
     */
    public Object resultEdges;

    /**
     * For every edge of the chosen layer, visits its intersection points in the key order of the
     * edge's TreeMap and updates the label for each point's coordinate, based on the edge's own
     * location for argIndex.
     */
    public void labelEdges(int argIndex) {
        GraphLayer graph = ((GraphLayer[]) this.graphs)[argIndex];
        Iterator edges = graph.edges.iterator();
        while (edges.hasNext()) {
            GraphEdge edge = (GraphEdge) edges.next();
            int location = edge.label.getLocation(argIndex);
            Iterator info = ((TreeMap) edge.intersections.map).values().iterator();
            while (info.hasNext()) {
                Coordinate coord = ((EdgePoint) info.next()).coordinate;
                NodeLabel label = (SpatialIndex) ((q_2) spatialIndex).a(coord);

                // Each visit from an edge with location 1 flips the point. A point met by two such
                // edges therefore ends where it started: 1 goes to 0 and then back to 1.
                if (location == 1) {
                    // In this branch, points with no label yet are skipped rather than created.
                    if (label.label == null) {
                        continue;
                    }
                    int existingLabel = label.label.getLocation(argIndex);
                    int newLocation = 0;

                    // An existing location of 1 becomes 0, anything else becomes 1
                    if (existingLabel == 0 || existingLabel != 1) {
                        newLocation = 1;
                    }
                    label.label.setLocation(argIndex, newLocation);
                    continue;
                }
                // Edge location is not 1
                if (label.label != null && !label.label.elements[argIndex].isNull()) {
                    continue;
                }
                if (label.label == null) {
                    // A missing label is created already holding 0 for argIndex, so no separate
                    // setLocation call follows.
                    label.label = new LineBuilder(argIndex, 0);
                    continue;
                }
                label.label.setLocation(argIndex, 0);
            }
        }
    }

    /**
     * For each node of the chosen layer, copies the vertex's location for geomIndex onto the label
     * for its coordinate. If the label is missing, a LineBuilder is created with that location.
     * Unlike labelEdges, this calls setLocation whatever the current entry holds.
     */
    public void labelNodes(int geomIndex) {
        GraphLayer graph = ((GraphLayer[]) this.graphs)[geomIndex];
        Iterator nodes = ((q_2) graph.nodes).d();
        while (nodes.hasNext()) {
            VertexRecord vertex = (VertexRecord) nodes.next();
            Coordinate coord = vertex.coordinate;
            NodeLabel label = ((q_2) spatialIndex).a(coord);
            int geomLocation = vertex.label.getLocation(geomIndex);
            if (label.label == null) {
                label.label = new LineBuilder(geomIndex, geomLocation);
            } else {
                label.label.setLocation(geomIndex, geomLocation);
            }
        }
    }

    /**
     * Handles only the isolated edges of layer geomToIndex. Every slot of the edge's element for
     * geomFromIndex gets one location, and then the edge goes to resultEdges. Example: if the
     * other geometry is a polygon (dimension 2), each slot gets the locator's answer for
     * coords[0]; if it is a set of points (dimension 0), each slot gets 2.
     */
    public void computeDepths(int geomToIndex, int geomFromIndex) {
        GraphLayer toGraph = ((GraphLayer[]) this.graphs)[geomToIndex];
        Iterator edges = toGraph.edges.iterator();

        while (edges.hasNext()) {
            GraphEdge edge = (GraphEdge) edges.next();
            if (edge.isolated) {
                Geometry fromGeom = ((GraphLayer[]) this.graphs)[geomFromIndex].geometry;
                int dim = fromGeom.getDimension();

                if (dim > 0) {
                    // Locate the edge's first coordinate in the other geometry
                    Coordinate edgeCoord = null;
                    Coordinate[] coords = edge.coordinates;
                    // An edge with no coordinates leaves edgeCoord null, and locate receives that
                    // null as is.
                    if (coords.length > 0) {
                        edgeCoord = coords[0];
                    }
                    int location = ((PointLocator) this.locator).locate(edgeCoord, fromGeom);
                    DelegateHolder deltaSelector = edge.label.elements[geomFromIndex];
                    int idx = 0;
                    // The loop overwrites every entry of the existing locations array, whatever
                    // its length, not one position.
                    while (idx < ((int[]) deltaSelector.locations).length) {
                        ((int[]) deltaSelector.locations)[idx] = location;
                        ++idx;
                    }
                } else {
                    DelegateHolder deltaSelector = edge.label.elements[geomFromIndex];
                    int idx = 0;
                    while (idx < ((int[]) deltaSelector.locations).length) {
                        ((int[]) deltaSelector.locations)[idx] = 2;
                        ++idx;
                    }
                }
                ((ArrayList) resultEdges).add(edge);
            }
        }
    }

    /**
     * Empty and zero-dimensional geometries give -1, and any dimension other than 0 or 1 returns
     * getBoundaryDimension. For a line, RingBuilder with bnRule builds the boundary: the result is
     * 0 if that boundary is non-empty, else -1. Example: a polygon gives 1, a point gives -1.
     */
    public static int boundaryDimension(Geometry geom, TopologyContext.LocationListener bnRule) {
        boolean hasBoundary = false;
        if (!geom.isEmpty()) {
            int geomDim = geom.getDimension();
            if (geomDim == 0) {
                hasBoundary = false;
            } else if (geomDim != 1) {
                hasBoundary = true;
            } else {
                Geometry boundary = new RingBuilder(geom, bnRule).getBoundary();
                hasBoundary = !boundary.isEmpty();
            }
        }
        if (hasBoundary) {
            // For lines the result is fixed at 0, so bnRule decides only whether a boundary
            // exists, not its dimension.
            return geom.getDimension() == 1 ? 0 : geom.getBoundaryDimension();
        }
        return -1;
    }
}
