package app.logic;

import app.card.ElementCard;
import app.level.LevelConfig;
import ce.ElementMatcher;
import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The base of the strategies that choose the types of new cards: the game they deal for, its
 * level's config and random numbers, the queue's thresholds for good and bad cards, and the
 * choices the strategies share (a card that can match, a random card, a chain of cards).
 */
public abstract class ElementStrategy {
    public final int type;
    public Object game;
    public LevelConfig levelData;
    public Random levelRandom;
    public float minPerQueue;
    public float maxPerQueue;

    public ElementStrategy(int type) {
        this.type = type;
    }

    /**
     * As many types as the card has (two when it has none; a switch card's both halves, though it
     * shows one), the planned type among them so the card can match it, the others drawn from types
     * leaving out those of checked cards; null when too few are left.
     */
    public ArrayList<ElementType> setGoodElementTypes(ElementCard card, ElementType planned, List<ElementType> types,
                                                      ArrayList boardSlots, ArrayList<ElementCard> checked) {
        List<ElementType> shown = card.getBaseElementTypes();
        int count = shown == null || shown.isEmpty() ? 2 : shown.size();
        ArrayList<ElementType> left = new ArrayList<ElementType>(types);
        left.remove(planned);
        if (checked != null) {
            for (ElementCard other : checked) {
                if (other.getElementTypes() != null) {
                    left.removeAll(other.getElementTypes());
                }
            }
        }
        if (left.size() < count - 1) {
            return null;
        }
        ArrayList<ElementType> picked = new ArrayList<ElementType>();
        picked.add(planned);
        while (picked.size() < count) {
            picked.add(left.remove(MathUtils.random(left.size() - 1)));
        }
        return picked;
    }

    /** Types drawn at random for the card, leaving out those of checked cards; null when too few are left. */
    public ArrayList<ElementType> makeRandomOptions(ElementCard card, List<ElementType> types, ArrayList boardSlots,
                                                    ArrayList<ElementCard> checked) {
        return ElementMatcher.pickTypes(card, types, boardSlots, checked == null ? new ArrayList<ElementCard>() : checked);
    }

    /**
     * Chains the cards: each after the first keeps one type of the card before it, its other types
     * drawn from the level's types. A card whose types cannot be drawn keeps its own.
     */
    public void linkElementTypes(ArrayList<ElementCard> cards, ArrayList boardSlots) {
        for (int i = 1; i < cards.size(); i++) {
            List<ElementType> previous = cards.get(i - 1).getElementTypes();
            if (previous == null || previous.isEmpty()) {
                continue;
            }
            ElementType link = previous.get(MathUtils.random(previous.size() - 1));
            ArrayList<ElementType> linked = setGoodElementTypes(cards.get(i), link, levelData.elementTypes, boardSlots, null);
            if (linked != null) {
                cards.get(i).setElementTypes(linked);
            }
        }
    }
}
