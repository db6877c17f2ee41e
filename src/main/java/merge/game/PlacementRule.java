package merge.game;

import app.grid.BaseElement;

/**
 * Whether an element of the merge board may be dropped on the cell at column c, row r.
 */
public interface PlacementRule {

    boolean canPlace(BaseElement element, int c, int r);
}
