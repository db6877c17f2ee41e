/*
 * Plays a spine actor's close animation once, then queues a looping idle on track 0; RewardHandler
 * runs it when its cash flight completes.
 */
package app.flow.handlers;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class CloseAnimationRunnable
    implements Runnable
{

    public CloseAnimationRunnable(SpineActor spineactor) {
        spine = spineactor;
    }

    public void run() {
        spine.setAnimation("close", false);
        spine.addAnimation(0, "idle", true, 0.0F);
    }

    public final SpineActor spine;
}
