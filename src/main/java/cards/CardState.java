/*
 * Mutable per-board state read by the click listener: selected and pending card lists, the lock,
 * match, ready and pause flags that gate clicks, and level data.
 */
package cards;

import app.rank.model.LevelInfo;

import java.util.ArrayList;

public final class CardState {

    public final ArrayList selectedCards = new ArrayList();
    public final ArrayList pendingCards = new ArrayList();
    public final int maxSelect = 15;
    public boolean locked;
    public boolean matched;
    public boolean ready;
    public boolean paused;
    public LevelInfo timer;
    public LevelLayout layout;
    public float elapsed;
    public boolean hintUsed;
}
