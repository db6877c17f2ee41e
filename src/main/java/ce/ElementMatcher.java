package ce;

import app.card.ElementCard;

import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * New types for a card uncovered together with others (ElementBoardView): drawn from the allowed
 * types, none of them shown by the cards already handled, so the uncovered cards do not repeat each
 * other.
 */
public final class ElementMatcher {
    private ElementMatcher() {
    }

    /**
     * As many types as the card has now (two when it has none; a switch card's both halves, though
     * it shows one), drawn at random from types leaving out those of assigned; null when too few are
     * left.
     */
    public static ArrayList pickTypes(ElementCard element, List<ElementType> types, List boardElements, List<ElementCard> assigned) {
        ArrayList<ElementType> left = new ArrayList<>(types);
        for (ElementCard card : assigned) {
            if (card.getElementTypes() != null) {
                left.removeAll(card.getElementTypes());
            }
        }
        List<ElementType> shown = element.getBaseElementTypes();
        int count = shown == null || shown.isEmpty() ? 2 : shown.size();
        if (left.size() < count) {
            return null;
        }
        ArrayList<ElementType> picked = new ArrayList<>();
        while (picked.size() < count) {
            picked.add(left.remove(MathUtils.random(left.size() - 1)));
        }
        return picked;
    }
}
