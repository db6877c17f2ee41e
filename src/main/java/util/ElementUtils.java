package util;

import app.card.DominoSection;
import app.card.ElementCard;
import app.card.GoldCard;

import cn.lorrolix.domino.entity.ElementType;

import java.util.ArrayList;
import java.util.List;

import model.ElementPlacement;

/**
 * Card helpers: the one-type lists special cards show, card angles brought into 0..360, and how a
 * board card fits on the card in play.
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

    /**
     * How target fits on the card in play: it fits when it shows one of the types the card in
     * play leaves open (a gold card leaves every type open), and a gold card on the board, which
     * shows none, fits on any card and brings its gold. It then brings its own types (a switch
     * card both halves: its switch bursts as it is taken) and lands at the card in play's
     * rotation; a domino fits with the half that shows such a type, the first half when both do.
     * Null when it does not fit, or when no card is in play.
     */
    public static ElementPlacement findPlacement(ElementCard current, ElementCard target) {
        List<ElementType> open = current == null ? null : current.getPendingElementTypes();
        List<ElementType> types = target instanceof GoldCard ? target.getBaseElementTypes() : target.getElementTypes();
        if (open == null || types == null || types.isEmpty()) {
            return null;
        }
        boolean wild = open.contains(ElementType.eleGold);
        boolean firstHalf;
        if (target instanceof DominoSection) {
            DominoSection domino = (DominoSection) target;
            if (domino.first != null && (wild || open.contains(domino.first))) {
                firstHalf = true;
            } else if (domino.second != null && (wild || open.contains(domino.second))) {
                firstHalf = false;
            } else {
                return null;
            }
        } else {
            boolean fits = wild || types.contains(ElementType.eleGold);
            for (ElementType type : types) {
                fits |= open.contains(type);
            }
            if (!fits) {
                return null;
            }
            firstHalf = true;
        }
        ElementPlacement placement = new ElementPlacement();
        placement.types = new ArrayList<>(target.getBaseElementTypes());
        placement.rotation = current.getRotation();
        placement.firstHalf = firstHalf;
        return placement;
    }
}
