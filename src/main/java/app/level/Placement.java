/*
 * Mutable position, text and integer size for placing one text.
 */
package app.level;

public final class Placement {
    public float x, y;
    public String text;
    public int size;
}
