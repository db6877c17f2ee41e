/*
 * Decides whether a piece may be dropped with its origin at column c and row r, reading slots,
 * pieces and background cells from the shared BoardState. Single-tile pieces need an empty cell.
 * Multi-tile pieces are checked part by part. MergeCheckTask also reads this rule's board,
 * actorFactory and renderer through its owner field.
 */
package merge.game;

import app.grid.BaseElement;
import app.grid.CellBackground;
import app.grid.GridPosition;
import app.grid.MultiTileElement;
import app.listener.MergePanel2;

import com.badlogic.gdx.math.GridPoint2;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

import level.BoardState;
import level.MergeController;

public final class BoardPlacementRule implements PlacementRule {
    public BoardState board;
    public MergePanel2 actorFactory;
    public MergeController renderer;

    public final boolean canPlace(BaseElement element, int c, int r) {
        boolean valid;
        GridPosition slot = this.board.getSlotAt(c, r);
        BaseElement occupant = this.board.getPieceAt(c, r);
        // A single-tile piece is refused on any occupied cell, even one it holds itself.
        if (!(element instanceof MultiTileElement)) {
            if (occupant != null) {
                valid = false;
            } else {
                valid = true;
            }
            // If the slot passes AppUtils.isNotEmpty, the piece's code must equal the slot's code.
            if (valid && slot != null && AppUtils.isNotEmpty(slot.elementCode) && !slot.elementCode.equals(element.model.code)) {
                return false;
            }
            return valid;
        } else if (slot != null) {
            return false;
        } else {
            // It may overlap itself, for example when shifted one cell over its old footprint, but
            // dropping it on its own current position is refused.
            if (occupant != null && (!occupant.equals(element) || (c == element.posX && r == element.posY))) {
                return false;
            }
            // every part must land on a background cell that is free or held by this element
            for (GridPoint2 p : (ArrayList<GridPoint2>) ((MultiTileElement) element).parts) {
                int partColumn = c + p.x;
                int partRow = r + p.y;
                CellBackground bgTile = null;
                Iterator<CellBackground> it = this.board.items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CellBackground background = it.next();
                    if (background.column == partColumn && background.row == partRow) {
                        bgTile = background;
                        break;
                    }
                }
                // A part with no background tile lies off the board shape; for example, part (1,
                // 0) dropped at c = 4 needs a tile at column 5.
                if (bgTile == null) {
                    return false;
                }
                GridPosition partSlot = this.board.getSlotAt(partColumn, partRow);
                BaseElement partOccupant = this.board.getPieceAt(partColumn, partRow);
                // Part cells must have no slot and may only be held by this same element.
                if (partSlot != null || (partOccupant != null && !partOccupant.equals(element))) {
                    return false;
                }
            }
            return true;
        }
    }
}
