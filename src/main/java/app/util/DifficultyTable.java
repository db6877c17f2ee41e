package app.util;

import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The element-type rules of the dash board: angles brought into one turn and the type lists its
 * elements show.
 */
public final class DifficultyTable {

    /** The angle brought into 0 (inclusive) to 360 (exclusive): -90 gives 270, 450 gives 90. */
    public static float normalizeAngle(float angle) {
        float a = angle % 360f;
        return a < 0 ? a + 360f : a;
    }

    /** A list holding only the given type. */
    public static List<ElementType> typesOf(ElementType type) {
        List<ElementType> types = new ArrayList<>();
        types.add(type);
        return types;
    }

    /**
     * A level's type pool: the first count basic element types (ele1, ele2, ...); a count past
     * their number gives all of them.
     */
    public static List<ElementType> typesFor(int count) {
        List<ElementType> basic = ElementType.getBasicElementTypes();
        return new ArrayList<>(basic.subList(0, Math.max(0, Math.min(count, basic.size()))));
    }

    /**
     * The types a level names for a card: element codes separated by commas (for example "e1,e3");
     * unknown codes are left out, and a name with none gives null (the card's types are drawn later).
     */
    public static List<ElementType> typesNamed(String name) {
        List<ElementType> types = new ArrayList<>();
        for (String code : name.split(",")) {
            ElementType type = ElementType.getElementType(code.trim());
            if (type != null) {
                types.add(type);
            }
        }
        return types.isEmpty() ? null : types;
    }

    /** Up to count different types drawn at random from the pool, which is left as it was. */
    public static List<ElementType> pickTypes(int count, List<ElementType> pool) {
        List<ElementType> left = new ArrayList<>(pool);
        List<ElementType> picked = new ArrayList<>();
        while (picked.size() < count && !left.isEmpty()) {
            picked.add(left.remove(MathUtils.random(left.size() - 1)));
        }
        return picked;
    }
}
