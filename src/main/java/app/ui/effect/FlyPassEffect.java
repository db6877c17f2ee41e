/*
 * FlyEffect that asks GameUtils.getActor("flyPass") for each item; subclasses can extend it but
 * cannot replace createActor.
 */
package app.ui.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.barcode.aztec.GameUtils;

public class FlyPassEffect extends FlyEffect {
    public FlyPassEffect(int count) {
        super(count);
    }

    @Override
    public final Actor createActor() {
        return GameUtils.getActor("flyPass");
    }
}
