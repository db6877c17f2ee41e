/*
 * Abstract piece base that adds only a raw, untyped parts list.
 */
package app.grid;

import java.util.ArrayList;

import game.merge.ElementType2;

public abstract class MultiTileElement extends BaseElement {
    public final ArrayList parts = new ArrayList<>();

    public MultiTileElement(ElementType2 model) {
        super(model);
    }
}
