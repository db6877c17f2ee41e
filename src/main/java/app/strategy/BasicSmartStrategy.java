/*
 * Sets element types on a list of cards. One randomly chosen card is first given types aimed at a
 * type that the current card holds, with random options as a fallback. The other cards are then
 * re-rolled in list order against the cards already visited. When any assignment fails it is only
 * logged, and that card keeps its previous types.
 */
package app.strategy;

import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import game.GameState;

import app.media.LogUtil;

import app.card.ElementCard;

public final class BasicSmartStrategy extends StrategyBase {

    public BasicSmartStrategy(GameState gameState) {
        super(gameState);
    }

    @Override
    public void assignElementTypes(ArrayList<ElementCard> cards, ArrayList boardSlots) {
        GameState gameState = (GameState) game;
        ElementCard currentCard = gameState.currentCard;
        List<ElementType> pendingElementTypes = gameState.levelConfig.elementTypes;
        List<ElementType> cardTypes = currentCard.getElementTypes();

        // Both random draws include their upper bound, so cards and the current card's type list
        // must be non-empty or get throws.
        int firstIndex = MathUtils.random(0, cards.size() - 1);
        ElementCard firstElementCard = cards.get(firstIndex);
        ElementType plannedType = cardTypes.get(MathUtils.random(0, cardTypes.size() - 1));
        ArrayList<ElementType> goodOptions = setGoodElementTypes(firstElementCard, plannedType, pendingElementTypes, boardSlots, null);

        // A null result means no good options were found, so random options are tried for the same
        // card.
        if (goodOptions == null) {
            goodOptions = makeRandomOptions(firstElementCard, pendingElementTypes, boardSlots, null);
        } else {
            LogUtil.logDebug("BasicSmartStrategy.setGoodElementTypes() - 没有足够的类型");
        }

        // If both attempts return null, the chosen card keeps its types and only a debug line is
        // logged.
        if (goodOptions != null) {
            firstElementCard.setElementTypes(goodOptions);
        } else {
            LogUtil.logDebug("BasicSmartStrategy.setGoodElementTypes() - 保证不了不重复，不管了,1");
        }

        //给其他的卡片设置值
        ArrayList<ElementCard> checkedCards = new ArrayList<ElementCard>();
        // The card at index 0 and the chosen card keep their types; each other card is re-rolled
        // against the cards before it.
        for (ElementCard card : cards) {
            // Every card is added to checkedCards, skipped or not, so a later card is compared
            // with all earlier ones, including the chosen card.
            if (!checkedCards.isEmpty() && card != firstElementCard) {
                ArrayList<ElementType> expectedTypes = makeRandomOptions(card, pendingElementTypes, boardSlots, checkedCards);
                if (expectedTypes != null) {
                    card.setElementTypes(expectedTypes);
                } else {
                    LogUtil.logDebug("BasicSmartStrategy.setBadElementTypes() - 保证不了不重复，不管了,2");
                }
            }
            checkedCards.add(card);
        }
    }
}
