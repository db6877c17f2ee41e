/*
 * Fly effect for PK score: creates count flyers, each built from the "iconPKScore" actor given by
 * GameUtils.
 */
package app.pk;

import app.barcode.aztec.GameUtils;
import app.ui.effect.FlyEffect;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class PkScoreCoinFlight extends FlyEffect {
    public PkScoreCoinFlight(int count) {
        super(count);
    }

    @Override
    public Actor createActor() {
        return GameUtils.getActor("iconPKScore");
    }
}
