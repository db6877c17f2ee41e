/*
 * Starts the spine's "explode" animation and takes the bomb element out of its parent, giving no
 * score, unlike ExplodeScoreRunnable.
 */
package app.dash;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class ExplodeRemoveRunnable implements Runnable {
    public final BaseElement actor;
    public final SpineActor spine;

    public ExplodeRemoveRunnable(SpineActor spine, final BombElement actor) {
        this.spine = spine;
        this.actor = actor;
    }

    @Override
    public final void run() {
        this.spine.setAnimation("explode", false);
        this.actor.remove();
    }
}
