/*
 * Immutable pair of an ElementType2 level and an int index.
 */
package app.level;

import game.merge.ElementType2;

public final class LevelEntry {
    public final ElementType2 level;
    public final int index;
    public LevelEntry(ElementType2 level, int index) { this.level = level; this.index = index; }
}
