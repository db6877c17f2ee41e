/*
 * GridElement that adds no behaviour; BaseElement.isPlain recognises this type.
 */
package app.grid;

import game.merge.ElementType2;

public final class PlainElement extends GridElement {

    public PlainElement(ElementType2 model) {
        super(model);
    }
}
