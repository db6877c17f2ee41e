/*
 * Scores a bomb's explosion: it takes the element's stage center, adds 2 points there through
 * DashController.addScore, which may also advance the level, then starts the spine's "explode"
 * animation and removes the element.
 */
package app.dash;

import app.media.ActorUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class ExplodeScoreRunnable implements Runnable {
    public final BaseElement actor;
    public final DashController controller;
    public final SpineActor spine;

    public ExplodeScoreRunnable(DashController controller, final BombElement actor, SpineActor spine) {
        this.controller = controller;
        this.actor = actor;
        this.spine = spine;
    }

    @Override
    public final void run() {
        final Actor actor = this.actor;
        // The position is read before remove(), while the element still has its parents to measure
        // through.
        final Vector2 worldPos = ActorUtils.getStageCenter(actor);
        DashController controller = this.controller;
        controller.addScore(2, worldPos);
        this.spine.setAnimation("explode", false);
        actor.remove();
    }
}
