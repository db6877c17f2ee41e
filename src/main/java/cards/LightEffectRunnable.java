/*
 * Deferred action that plays the light2 spine effect at a stage point; CardClickListener runs it
 * at the pair's midpoint after a matched card shrinks.
 */
package cards;

import app.barcode.aztec.AztecEncoder;

import com.badlogic.gdx.scenes.scene2d.Stage;

public final class LightEffectRunnable implements Runnable {

    public final BoardHolder owner;
    public final float x, y;

    public LightEffectRunnable(BoardHolder owner, float x, float y) {
        this.owner = owner;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        // The stage is looked up when the action runs, not when it is built.
        Stage stage = owner.context.stage;
        AztecEncoder.addSpineEffect("light2", x, y, stage);
    }
}
