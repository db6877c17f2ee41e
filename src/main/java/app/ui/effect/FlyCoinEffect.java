/*
 * FlyEffect that asks GameUtils.getActor("flyCoin") for each flying item, with one call per item.
 */
package app.ui.effect;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.barcode.aztec.GameUtils;

public final class FlyCoinEffect extends FlyEffect {
    public FlyCoinEffect(int count) {
        super(count);
    }

    @Override
    public final Actor createActor() {
        return GameUtils.getActor("flyCoin");
    }
}
