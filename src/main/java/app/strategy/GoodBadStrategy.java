package app.strategy;

import app.card.ElementCard;
import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

import game.GameState;

/**
 * The board's strategy for newly freed cards: random types, or good ones that can match a card on
 * the board. minPer and maxPer are the board's thresholds between good, random and bad cards.
 */
public final class GoodBadStrategy extends StrategyBase {
    public Object model;
    public Object typePool;
    public float minPer;
    public float maxPer;

    public GoodBadStrategy(GameState gameState) {
        super(gameState);
        model = gameState;
        typePool = gameState.elementPicker;
    }

    /** Random types for each card, unlike the cards handled before it where possible. */
    @Override
    public void assignElementTypes(ArrayList cards, ArrayList boardSlots) {
        ArrayList<ElementCard> checked = new ArrayList<ElementCard>();
        for (Object item : cards) {
            ElementCard card = (ElementCard) item;
            ArrayList<ElementType> types = makeRandomOptions(card, levelData.elementTypes, boardSlots, checked);
            if (types != null) {
                card.setElementTypes(types);
            }
            checked.add(card);
        }
    }

    /**
     * Types for each card that hold a type of a card on the board, so the new card can match it;
     * a card for which none can be drawn keeps its types.
     */
    public void assignGoodElementTypes(ArrayList cards, ArrayList boardElements) {
        ArrayList<ElementCard> checked = new ArrayList<ElementCard>();
        for (Object item : cards) {
            ElementCard card = (ElementCard) item;
            if (boardElements != null && !boardElements.isEmpty()) {
                List<ElementType> boardTypes = ((ElementCard) boardElements.get(MathUtils.random(boardElements.size() - 1))).getElementTypes();
                if (boardTypes != null && !boardTypes.isEmpty()) {
                    ElementType planned = boardTypes.get(MathUtils.random(boardTypes.size() - 1));
                    ArrayList<ElementType> types = setGoodElementTypes(card, planned, levelData.elementTypes, boardElements, checked);
                    if (types != null) {
                        card.setElementTypes(types);
                    }
                }
            }
            checked.add(card);
        }
    }
}
