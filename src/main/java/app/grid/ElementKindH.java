/*
 * MultiTileElement subtype that only adds a public Image field.
 */
package app.grid;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import game.merge.ElementType2;

public final class ElementKindH extends MultiTileElement {
    public Image image;

    public ElementKindH(ElementType2 model) {
        super(model);
    }
}
