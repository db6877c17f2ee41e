/*
 * Leaf holding one value, which is passed to the visitor when the leaf's extent meets the query
 * range, ends included.
 */
package interval;

import locate.PointInAreaLocator.Visitor;

public final class LeafNode extends IntervalNode {

    public Object value;

    @Override
    public final void query(double xMin, double xMax, Visitor visitor) {

        if (min > xMax || max < xMin) {
            return;
        }

        visitor.visit(value);
    }
}
