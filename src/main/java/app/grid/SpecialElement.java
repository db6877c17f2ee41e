/*
 * GridElement that overrides isPlain to return true even though it is not a PlainElement.
 */
package app.grid;

import game.merge.ElementType2;

public final class SpecialElement extends GridElement {

    public SpecialElement(ElementType2 model) {
        super(model);
    }

    @Override
    public final boolean isPlain() {
        return true;
    }
}
