/*
 * Shows a looping "click" skeleton animation centred on one target actor to hint where to tap, and
 * hides it again. Hiding clears the target and stamps the game state's last touch and last hint
 * times, which restarts any timing measured from them.
 */
package app.booster3;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonRenderer;
import game.GameContext;
import app.time.TimeUtil;

public final class ClickHintActor extends SpineActor {

    public Actor target;
    public GameContext context;

    /**
     * Clears target first, so a later showHintAt for the same actor is no longer treated as a
     * repeat and shows the hint again.
     */
    public void hideHint(){
        target = null;

        this.setVisible(false);

        GameContext se = this.context;
        se.getGameState().lastTouchTime = TimeUtil.now();
        se.getGameState().lastHintTime = TimeUtil.now();

    }

    public void showHintAt(Actor target) {
        // A null target, or the one already hinted, returns early, so repeated calls don't restart
        // the animation or move the actor.
        if (null == target || target == this.target) {
            return;
        }
        this.target = target;

        // 置于顶层
        this.toFront();
        this.setVisible(true);

        // The target's centre is taken in stage coordinates, so the hint lands on the target
        // whatever group the target sits in.
        Vector2 v = target.localToStageCoordinates(new Vector2(target.getWidth() / 2f, target.getHeight() / 2f));
        this.setPosition(v.x, v.y);
        this.setAnimation("click", true);
    }

    public ClickHintActor(String name, Skeleton ss, float scale, SkeletonRenderer as) {
        super(name, ss, scale, as);
    }
}
