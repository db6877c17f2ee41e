package model;

/**
 * The level's current run of moves: a move of the same kind lengthens it, another kind starts a
 * new one.
 */
public final class ComboTracker {
    private Combo current;

    public void push(int type) {
        if (current == null || current.type != type) {
            current = new Combo(type);
        }
        current.count++;
    }

    public Combo current() {
        return current;
    }
}
