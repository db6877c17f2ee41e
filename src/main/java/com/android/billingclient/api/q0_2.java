package com.android.billingclient.api;

import app.grid.BaseElement;
import app.grid.GridPosition;
import app.level.MergeLevelData;
import com.badlogic.gdx.math.GridPoint2;
import com.google.common.collect.AppUtils;
import game.merge.ElementCatalog;
import game.merge.ElementType2;
import game.merge.GameConfig;
import game.merge.Producer;
import game.merge.ProducerCatalog;
import level.BoardState;

import java.util.ArrayList;

/**
 * The merge board's rules (a name the game's obfuscator left under this package): which element
 * two pieces merge into, element and producer lookups in the room's config, and the board's free
 * cells. An instance holds its board in a; a dialog also keeps an actor there.
 */
public final class q0_2 {
    public Object a;

    /** The element the code names in the config, or null. */
    public static ElementType2 l(String code, GameConfig config) {
        if (config == null || code == null) {
            return null;
        }
        for (ElementCatalog catalog : config.elements) {
            for (ElementType2 type : catalog.types) {
                if (code.equals(type.code)) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * What dropping sel on other makes: two idle pieces of one mergeable element give the next
     * grade of its catalog; null when they don't merge or the element is the last grade.
     */
    public static ElementType2 m(BaseElement sel, BaseElement other) {
        if (sel == other || !other.isIdle() || !sel.model.equals(other.model) || !sel.model.canBeMerged) {
            return null;
        }
        java.util.List<ElementType2> types = sel.model.catalogInfo.types;
        int index = types.indexOf(sel.model);
        return index >= 0 && index + 1 < types.size() ? types.get(index + 1) : null;
    }

    /** Whether the room's config lets an ad offer this element. */
    public static boolean d(ElementType2 type) {
        return type.ad;
    }

    /** The producer one grade above in its catalog, or null at the top. */
    public static Producer f(Producer producer) {
        for (Producer next : producer.catalog.producers) {
            if (next.grade == producer.grade + 1) {
                return next;
            }
        }
        return null;
    }

    public ElementType2 k(String code) {
        return l(code, ((BoardState) this.a).layout);
    }

    /** The producer catalog whose producers make this element, or null. */
    public ProducerCatalog g(ElementType2 element) {
        for (ProducerCatalog catalog : ((BoardState) this.a).layout.producers) {
            for (Producer producer : catalog.producers) {
                if (producer.probabilityMap.containsKey(element.code)) {
                    return catalog;
                }
            }
        }
        return null;
    }

    /** The catalog's first producer (lowest grade), or null when it has none. */
    public Producer i(ProducerCatalog catalog) {
        Producer first = null;
        for (Producer producer : catalog.producers) {
            if (first == null || producer.grade < first.grade) {
                first = producer;
            }
        }
        return first;
    }

    /**
     * The cells with ground and no piece, row by row; a slot kept for one element's code is not
     * free.
     */
    public ArrayList<GridPoint2> findEmptyCells() {
        BoardState board = (BoardState) this.a;
        MergeLevelData grid = board.grid;
        ArrayList<GridPoint2> cells = new ArrayList<>();
        for (int y = 0; y < grid.sizeY; y++) {
            for (int x = 0; x < grid.sizeX; x++) {
                GridPosition slot = board.getSlotAt(x, y);
                if (AppUtils.isNotEmpty(grid.getValue(x, y, "grounds")) && board.getPieceAt(x, y) == null
                        && (slot == null || !AppUtils.isNotEmpty(slot.elementCode))) {
                    cells.add(new GridPoint2(x, y));
                }
            }
        }
        return cells;
    }

    /** The first free cell, or null when the board is full. */
    public GridPoint2 h() {
        ArrayList<GridPoint2> cells = findEmptyCells();
        return cells.isEmpty() ? null : cells.get(0);
    }

    public boolean hasFreeCell() {
        return h() != null;
    }
}
