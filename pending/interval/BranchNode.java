/*
 * Inner node of the interval tree: a query outside its extent returns at once, otherwise it
 * recurses into each child that is present.
 */
package interval;

import locate.PointInAreaLocator.Visitor;

public final class BranchNode extends IntervalNode {

    public IntervalNode left, right;

    @Override
    public final void query(double xMin, double xMax, Visitor visitor) {

        // The overlap test includes both ends; for example, extent [2,5] with query [6,9] is
        // pruned because 5 < 6.
        if (min > xMax || max < xMin) {
            return;
        }

        if (left != null) {
            left.query(xMin, xMax, visitor);
        }

        if (right != null) {
            right.query(xMin, xMax, visitor);
        }
    }
}
