/*
 * Picks one card at random and gives it types aimed at a type held by the current card, falling
 * back to random options. It then moves that card to the front of the list and lets
 * linkElementTypes set the types for the whole list. The caller's list is reordered in place.
 */
package app.strategy;

import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import game.GameState;

import app.media.LogUtil;

import app.card.ElementCard;

public final class LinkSmartStrategy extends StrategyBase {

    public LinkSmartStrategy(GameState gameState) {
        super(gameState);
    }

    @Override
    public void assignElementTypes(ArrayList<ElementCard> cards, ArrayList boardSlots) {
        GameState gameState = (GameState) game;
        ElementCard currentCard = gameState.currentCard;
        List<ElementType> pendingElementTypes = gameState.levelConfig.elementTypes;
        List<ElementType> cardTypes = currentCard.getElementTypes();

        ElementType plannedType = cardTypes.get(MathUtils.random(0, cardTypes.size() - 1));
        int firstIndex = MathUtils.random(0, cards.size() - 1);
        // Removing the card changes the caller's list. For example, [A, B, C] with index 2 becomes
        // [A, B] here and [C, A, B] after the re-insert below.
        ElementCard firstElementCard = cards.remove(firstIndex);
        ArrayList<ElementType> goodOptions = setGoodElementTypes(firstElementCard, plannedType, pendingElementTypes, boardSlots, null);
        if (goodOptions == null) {
            goodOptions = makeRandomOptions(firstElementCard, pendingElementTypes, boardSlots, null);
        } else {
            LogUtil.logDebug("LinkSmartStrategy.setGoodElementTypes() - 没有足够的类型");
        }

        if (goodOptions != null) {
            firstElementCard.setElementTypes(goodOptions);
        } else {
            LogUtil.logDebug("LinkSmartStrategy.setGoodElementTypes() - 保证不了不重复，不管了");
        }

        cards.add(0, firstElementCard);
        // linkElementTypes receives the chosen card at index 0, already holding its new types if
        // any were found.
        linkElementTypes(cards, boardSlots);
    }
}
