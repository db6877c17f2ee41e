/*
 * FlyEffect that asks GameUtils.getActor("flyCash") for each item; unlike the other variants, its
 * subclasses may override createActor.
 */
package app.ui.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.barcode.aztec.GameUtils;

public class FlyCashEffect extends FlyEffect {
    public FlyCashEffect(int count) {
        super(count);
    }

    @Override
    public Actor createActor() {
        return GameUtils.getActor("flyCash");
    }
}
