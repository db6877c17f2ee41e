/*
 * Builds a balanced interval tree bottom-up, once, from the leaf nodes added to nodes. Leaves are
 * sorted by midpoint and neighbours are paired into BranchNodes that cover both extents. An odd
 * last node is carried up unchanged, and rounds repeat until one node remains as root.
 */
package interval;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntervalTree {

    public final ArrayList nodes = new ArrayList();

    public volatile IntervalNode root = null;

    /**
     * Does nothing if a root already exists or nodes is empty; five leaves give 3, then 2, then 1
     * node per round.
     */
    public final void build() {

        if (root != null) {
            return;
        }

        List nodes = this.nodes, temp;

        Collections.sort(nodes, new IntervalNode.ByMidpointComparator());

        if (nodes.isEmpty()) {
            return;
        }

        List result = new ArrayList();

        // Pair up nodes level by level until a single root remains.
        while (true) {

            result.clear();

            for (int i = 0; i < nodes.size(); i += 2) {

                IntervalNode n1 = (IntervalNode) nodes.get(i);

                // This only checks whether a partner exists; the pair is read again below.
                IntervalNode n2 = i + 1 < nodes.size() ? (IntervalNode) nodes.get(i) : null;

                if (n2 == null) {

                    result.add(n1);

                    continue;
                }

                n1 = (IntervalNode) nodes.get(i);
                n2 = (IntervalNode) nodes.get(i + 1);

                BranchNode node = new BranchNode();

                node.left = n1;
                node.right = n2;

                node.min = Math.min(n1.min, n2.min);
                node.max = Math.max(n1.max, n2.max);

                result.add(node);
            }

            if (result.size() == 1) {

                root = (IntervalNode) result.get(0);

                break;
            }

            // The two lists swap roles each round, so this.nodes is reused as scratch space and
            // cleared on a later round.
            temp = result;
            result = nodes;
            nodes = temp;
        }
    }
}
