package app.order;

import app.grid.BaseElement;

import com.android.billingclient.api.q0_2;

import java.util.Comparator;

/**
 * Orders the pieces a dropped piece could merge with: the one nearest to it on the grid first
 * (grid steps, rows and columns counted alike); ties keep the board's order.
 */
public final class TaskComparator implements Comparator<BaseElement> {
    public final q0_2 rules;
    public final BaseElement dropped;

    public TaskComparator(q0_2 rules, BaseElement dropped) {
        this.rules = rules;
        this.dropped = dropped;
    }

    @Override
    public int compare(BaseElement a, BaseElement b) {
        return Integer.compare(distance(a), distance(b));
    }

    private int distance(BaseElement piece) {
        return Math.abs(piece.posX - dropped.posX) + Math.abs(piece.posY - dropped.posY);
    }
}
