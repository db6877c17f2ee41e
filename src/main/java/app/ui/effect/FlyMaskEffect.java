/*
 * FlyEffect that asks GameUtils.getActor("flyMask") for each item; the class can be extended, but
 * createActor is final.
 */
package app.ui.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.barcode.aztec.GameUtils;

public class FlyMaskEffect extends FlyEffect {
    public FlyMaskEffect(int count) {
        super(count);
    }

    @Override
    public final Actor createActor() {
        return GameUtils.getActor("flyMask");
    }
}
