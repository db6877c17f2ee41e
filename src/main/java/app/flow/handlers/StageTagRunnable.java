package app.flow.handlers;

import app.barcode.aztec.AztecEncoder;
import app.card.ElementCard;
import app.card.FanCard;

import com.badlogic.gdx.scenes.scene2d.Stage;

import java.util.ArrayList;

/**
 * The fan step's blow (BoosterMoveHandler, kind 0), once the fan card has reached the middle: the
 * fan's explode effect plays at the stage's centre, as a fan played from the queue does, and the
 * fan (the board's fan card the step has lifted onto the stage) leaves the board and the stage.
 */
public final class StageTagRunnable implements Runnable {
    public final int kind;
    public final BoosterMoveHandler handler;
    public final Stage stage;

    public StageTagRunnable(int kind, BoosterMoveHandler handler, Stage stage) {
        this.kind = kind;
        this.handler = handler;
        this.stage = stage;
    }

    @Override
    public void run() {
        AztecEncoder.addSpineWithAnimation("game/eleFan", "explode", stage.getWidth() / 2, stage.getHeight() / 2, stage);
        for (ElementCard card : new ArrayList<>(handler.state.elements)) {
            if (card instanceof FanCard && card.getParent() == stage.getRoot()) {
                handler.state.removeElement(card);
                card.remove();
            }
        }
    }
}
