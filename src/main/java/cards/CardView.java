/*
 * Card actor whose look is a spine actor taken from the asset cache, with opening and closing
 * played as animations.
 */
package cards;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import app.asset.AssetCache;
import app.media.ActorUtils;

public final class CardView extends ElementGroup {

    public SpineActor spine;

    /**
     * Must run before onOpen or onClose, because both use spine without a null check.
     */
    public final void createSpine() {
        SpineActor actor = AssetCache.getInstance()
                .musicCache.obtain("game/ele2", 1.0F);
        actor.setSkin("A");
        this.spine = actor;
        this.addActor(actor);
        ActorUtils.centerInParent(this.spine);
    }

    @Override
    public final void onOpen() {
        // Track 0 plays open once and then queues idle on a loop; onClose does the same with
        // close, then back.
        spine.setAnimation(0, "open", false, false);
        spine.addAnimation(0, "idle", true, 0);
    }

    @Override
    public final void onClose() {
        spine.setAnimation(0, "close", false, false);
        spine.addAnimation(0, "back", true, 0);
    }
}
