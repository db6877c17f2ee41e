package util;

import cn.lorrolix.domino.entity.ElementType;

import java.util.ArrayList;
import java.util.List;

/**
 * Card helpers: the one-type lists special cards show, and card angles brought into 0..360.
 */
public final class ElementUtils {
    private ElementUtils() {
    }

    /** A new list holding just this type (the front and back types of a special card). */
    public static List<ElementType> listOf(ElementType type) {
        List<ElementType> list = new ArrayList<>();
        list.add(type);
        return list;
    }

    /** The same angle in degrees from 0 up to (not including) 360: -30 gives 330, 390 gives 30. */
    public static float adaptRotation(float rotation) {
        float r = rotation % 360f;
        return r < 0 ? r + 360f : r;
    }
}
