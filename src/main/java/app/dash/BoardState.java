/*
 * Shared mutable state of one dash game: the elements on the board, the level queue, the
 * input-blocking flags checked by the click listeners, and the score counters.
 */
package app.dash;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the current state of the dash game board.
 */
public final class BoardState {

    public ArrayList<BaseElement> elements;

    public ActivityTransitionCall level;

    public boolean paused;

    public float x;

    /**
     * Added to every row's y in BoardGroup.gridToPosition.
     */
    public float y;

    public boolean locked;

    public boolean busy;

    public boolean started;

    public BaseElement lastElement;

    public int score;
    public int fanUses;

    public int combo;

    public int levelIndex;

    /**
     * Returns Float.MAX_VALUE when the board has no elements.
     */
    public final float lowestElementY() {
        float minY = Float.MAX_VALUE;
        Iterator iterator = this.elements.iterator();
        while (iterator.hasNext()) {
            BaseElement element = (BaseElement) iterator.next();
            if (element.getY() < minY) {
                minY = element.getY();
            }
        }
        return minY;
    }
}
