package model;

/**
 * A run of moves of one kind (type 0: cards placed on the board one after another) and its length.
 */
public final class Combo {
    public final int type;
    public int count;

    public Combo(int type) {
        this.type = type;
    }
}
