package game.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.lorrolix.common.scene2d.actions.MyActions;

import app.barcode.aztec.GameUtils;
import app.ui.effect.FlyEffect;

/**
 * Fly effect for star rewards. Each flying item is an "iconStar" actor.
 */
public final class StarRewardFlyer extends FlyEffect {
    public StarRewardFlyer(int initialScore) {
        super(initialScore);
    }

    @Override
    public Action createMoveAction(Vector2 destination, float duration) {
        float destX = destination.x;
        float destY = destination.y;
        // The arc and the shrink share one duration, so the star lands at the moment it reaches 30
        // % scale.
        ParallelAction parallel = Actions.parallel(
                // move along a parabolic path to the target point
                MyActions.parabolaMoveToAligned(destX, destY, 1, 100f, duration, Interpolation.pow2In),
                // scale down to 30 % while moving
                Actions.scaleTo(0.3f, 0.3f, duration)
        );
        return Actions.sequence(parallel);
    }

    /**
     * Returns the actor that will be used to represent a flying item.
     * A helper method in GameUtils creates the requested actor.
     */
    @Override
    public Actor createActor() {
        return GameUtils.getActor("iconStar");
    }
}
