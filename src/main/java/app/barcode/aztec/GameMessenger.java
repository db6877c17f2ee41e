package app.barcode.aztec;

import com.badlogic.gdx.math.GridPoint2;

import java.util.HashMap;
import java.util.Map;

/**
 * What the link game's board hands to its path steps: the cost of each cell, looked up by grid
 * position (PathCostNormalizer reads it).
 */
public final class GameMessenger {
    public Map<GridPoint2, Integer> costs = new HashMap<>();
}
