package com.google.common.collect;

import app.dash.BaseElement;
import app.dash.BoardState;
import app.dash.BombElement;

/**
 * The member of u3_2 (src/main/java/com/google/common/collect/u3_2.java) that waits here for the
 * dash game's classes; it goes back into u3_2 once app.dash compiles.
 */
public final class u3_2Waiting {

    /**
     * The dash net's target: the lowest bomb that has come down into the warning zone (y at most
     * 200, where DashGameScreen shows the warning line), or null when there is none.
     */
    public static BombElement e(BoardState state) {
        BombElement target = null;
        for (BaseElement element : state.elements) {
            if (element instanceof BombElement && element.getY() <= 200f
                    && (target == null || element.getY() < target.getY())) {
                target = (BombElement) element;
            }
        }
        return target;
    }
}
