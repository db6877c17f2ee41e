package game;

import app.card.ElementCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The level's face-up (animated) board cards by kind, as the turn flow's steps take them: each card
 * is handed out once, on the list of its kind, and a step takes it off that list as it uses it
 * (the fan, add-moves and bomb steps) or leaves it there until it leaves the board (key and safe).
 */
public final class CardRegistry {
    public final GameState state;
    final HashMap<Class<?>, ArrayList> byKind = new HashMap<>();
    final HashSet<ElementCard> handedOut = new HashSet<>();

    public CardRegistry(GameState state) {
        this.state = state;
    }

    public ArrayList findAll(Class<?> kind) {
        ArrayList list = byKind.get(kind);
        if (list == null) {
            list = new ArrayList();
            byKind.put(kind, list);
        }
        list.retainAll(state.elements);
        for (ElementCard card : state.elements) {
            if (card.animated && kind.isInstance(card) && handedOut.add(card)) {
                list.add(card);
            }
        }
        return list;
    }

    public ElementCard findFirst(Class<?> kind) {
        ArrayList list = findAll(kind);
        return list.isEmpty() ? null : (ElementCard) list.get(0);
    }
}
