/*
 * An abstract element strategy that carries four float weights and declares assignElementTypes,
 * which subclasses implement to set element types on a list of cards given the board slots.
 */
package app.strategy;

import app.card.ElementCard;
import app.logic.ElementStrategy;

import java.util.ArrayList;

public abstract class SmartStrategy extends ElementStrategy {
    public float mainWeight;
    public float subWeight;
    public float extraWeight;
    public float maxWeight;

    //=-    ======================-- |[ C TORS + INIT ] |=----------------------------------------=

    public SmartStrategy(int type) {
        super(type);
    }

    //=-    ==========================-- |[ METHODS ] |-----------------------------------------=

    /**
     * 分配卡片类型
     */
    public abstract void assignElementTypes(ArrayList<ElementCard> cards,
                                            ArrayList boardSlots);
}
