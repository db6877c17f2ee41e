package app.level;

/**
 * A board element's footprint for overlap tests (AztecEncoder.shapeToPolygon): centre, full
 * size, rotation in degrees, layer, and the element's index in its level's list.
 */
public final class TileKey {
    public float centerX;
    public float centerY;
    public float width;
    public float height;
    public float rotation;
    public int zIndex;
    public int index;
}
