/*
 * FlyEffect that asks GameUtils.getActor("flyCash2") for each flying item, with one call per item.
 */
package app.ui.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.barcode.aztec.GameUtils;

public final class FlyCash2Effect extends FlyEffect {
    public FlyCash2Effect(int count) {
        super(count);
    }

    @Override
    public final Actor createActor() {
        return GameUtils.getActor("flyCash2");
    }
}
