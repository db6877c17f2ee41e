package model;

import java.util.HashMap;
import java.util.Map;

/**
 * One element of a level as the level readers and the modes' dealers make it: its element type
 * id, its place on the board (x, y, layer z, rotation) and the properties the level file gives
 * it (e.g. "passes", "chips", "elements"). The card and element classes are built from it.
 */
public final class BaseSection {
    public int typeId;
    public float x;
    public float y;
    public float z;
    public float rotation;
    public final Map<String, String> properties = new HashMap<>();

    public BaseSection() {
    }

    public BaseSection(int typeId) {
        this.typeId = typeId;
    }

    /** The property's value, or null when the element has none under that key. */
    public String getProperty(String key) {
        return properties.get(key);
    }
}
