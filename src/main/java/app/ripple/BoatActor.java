package app.ripple;

import app.dash.DashController;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Another player's boat in the dash game (its PlayerBoat layout). It drifts down with the water;
 * when it has floated off the bottom of the stage, or is cancelled, its side is free for the next
 * boat.
 */
public final class BoatActor extends Group {
    /** a the name label, b the head group, c the head image, d the spine. */
    public BoatViews views;
    /** How far it drifts down each frame it is rendered. */
    public float speed;
    /** The side it came in from, 0 left and 1 right. */
    public int kind;
    public DashController view;

    /** Drifts down by speed; below the stage it leaves and frees its side. */
    public void render(float delta) {
        moveBy(0f, -speed);
        if (getY() + getHeight() < 0f) {
            if (view.boatA == this) {
                view.boatA = null;
            }
            if (view.boatB == this) {
                view.boatB = null;
            }
            cancel();
        }
    }

    /** Stops what it is doing and takes it off the stage. */
    public void cancel() {
        clearActions();
        remove();
    }
}
