/*
 * GridElement whose explode removes the piece with its shrink animation and plays the covering
 * tile's "explode" animation once; it leaves the blocker untouched.
 */
package app.grid;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import game.merge.ElementType2;

public final class ExplodingElement extends GridElement {
    @Override
    public final void explode() {
        this.removeWithAnimation();
        ((SpineActor) this.views.d).setAnimation("explode", false, new ExplodeEndAction());
    }

    public ExplodingElement(ElementType2 model) {
        super(model);
    }
}
