/*
 * FlyEffect that asks GameUtils.getActor("flyEnergy2") for each flying item; the class cannot be
 * subclassed.
 */
package app.ui.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.barcode.aztec.GameUtils;

public final class FlyEnergy2Effect extends FlyEffect {
    public FlyEnergy2Effect(int count) {
        super(count);
    }

    @Override
    public final Actor createActor() {
        return GameUtils.getActor("flyEnergy2");
    }
}
