package app.dash;

import cn.lorrolix.domino.entity.ElementType;

import java.util.List;

/**
 * How a clicked dash element leaves the board when it matches the last one: the types it shows
 * afterwards and the angle it flies to.
 */
public final class ElementTransform {
    public List<ElementType> types;
    public float angle;
}
