package app.util;

import app.card.ElementCard;

import cn.lorrolix.domino.entity.ElementType;

import java.util.ArrayList;
import java.util.List;

/**
 * The level tables of the main game: which element types a level's cards show, and the types a
 * level names for its cards.
 */
public final class DifficultyTable {
    private DifficultyTable() {
    }

    /** The first maxTypes basic element types (all of them when there are fewer). */
    public static List<ElementType> getRules(int maxTypes) {
        List<ElementType> basic = ElementType.getBasicElementTypes();
        return new ArrayList<>(basic.subList(0, Math.min(Math.max(maxTypes, 0), basic.size())));
    }

    /**
     * Gives the card the types the level names for it: element codes separated by commas (for
     * example "e1,e3"); unknown codes are left out, and a name with none keeps the card's types.
     */
    public static void applyElementName(ElementCard card, String name) {
        List<ElementType> types = new ArrayList<>();
        for (String code : name.split(",")) {
            ElementType type = ElementType.getElementType(code.trim());
            if (type != null) {
                types.add(type);
            }
        }
        if (!types.isEmpty()) {
            card.setElementTypes(types);
        }
    }
}
