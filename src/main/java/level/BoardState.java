/*
 * Holds the mutable state of one merge board: the lists of pieces, slots and other board content,
 * the won, failed and paused flags, and references to the level data, layout and current
 * selection. Both lookups scan their list linearly by board coordinates and return null when
 * nothing matches. The pieces and slots lists must therefore be set before either lookup is
 * called.
 */
package level;

import util.ObjectPair;

import com.android.billingclient.api.q0_2;
import com.badlogic.gdx.math.GridPoint2;

import game.merge.GameConfig;

import app.grid.BaseElement;
import app.grid.CellBackground;
import app.grid.CountdownElement;
import app.grid.GridPosition;
import app.grid.MultiTileElement;
import app.level.MergeItemData;
import app.level.MergeLevelData;
import app.producer.GridActor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class BoardState {
    public ArrayList blockers;
    public List<TextureActor> markers;
    public List<BaseElement> pieces;
    public ArrayList cells;
    public ArrayList moves;
    public Map<String, MergeItemData> cellStates;
    public app.rank.view.MergeState stats;
    public boolean won = false;
    public boolean failed = false;
    public boolean paused = false;
    public int level = 0;
    public MergeLevelData grid = null;
    public q0_2 purchase = null;
    public List<CellBackground> items = null;
    public List<GridPosition> slots = null;
    public ArrayList paths = null;
    public ArrayList bonusTiles = null;
    public List<GridActor> effects = null;
    public GameConfig layout = null;
    public BaseElement selectedPiece = null;
    public ObjectPair toolbar = null;
    public CountdownElement listener = null;

    /**
     * Returns the first piece in list order whose anchor cell is (x, y), or, for a
     * MultiTileElement, any of whose tiles lies at (x, y). Returns null if no piece matches.
     */
    public BaseElement getPieceAt(int x, int y) {
        for (BaseElement element : this.pieces) {
            if (element.posX == x && element.posY == y) {
                return element;
            }
            // Tile offsets in parts are relative to the anchor, so an element anchored at (2, 3)
            // with offset (1, 0) also occupies (3, 3).
            if (element instanceof MultiTileElement) {
                MultiTileElement multiTileElement = (MultiTileElement) element;
                // absolute board positions of all tiles covered by the element
                ArrayList parts = new ArrayList();
                Iterator it = multiTileElement.parts.iterator();
                while (it.hasNext()) {
                    GridPoint2 gridPoint2 = (GridPoint2) it.next();
                    parts.add(new GridPoint2(multiTileElement.posX + gridPoint2.x, multiTileElement.posY + gridPoint2.y));
                }
                Iterator it2 = parts.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    GridPoint2 gridPoint22 = (GridPoint2) it2.next();
                    if (gridPoint22.x == x && gridPoint22.y == y) {
                        return element;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Matches column against x and row against y and returns the first such slot, or null.
     */
    public GridPosition getSlotAt(int x, int y) {
        for (GridPosition gridPosition : this.slots) {
            if (gridPosition.column == x && gridPosition.row == y) {
                return gridPosition;
            }
        }
        return null;
    }
}
