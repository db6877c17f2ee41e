package app.barcode.aztec;

import com.badlogic.gdx.math.GridPoint2;

import java.util.HashMap;

/**
 * A link-game board's cell links, as AztecEncoder.loadLevel reads them from the level: linkMap
 * gives, for a cell, the cell whose element drops into it when it is empty (FillEmptyStep), and
 * dropOrderMap the order in which cells of one drop line fill.
 */
public final class BoardActor {
    public HashMap<GridPoint2, GridPoint2> linkMap;
    public HashMap<GridPoint2, Integer> dropOrderMap;
}
