/*
 * A FlyEffect whose items are "iconStar" actors. Each item travels along a parabolic path to the
 * target, aligned by a parabolaMoveToAligned call built with 1 and 100, while it shrinks to 0.3
 * scale. The move and the shrink share the same duration.
 */
package app.reward2;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.scene2d.actions.MyActions;

import app.barcode.aztec.GameUtils;
import app.ui.effect.FlyEffect;

public final class StarFlyAction extends FlyEffect {
    public StarFlyAction(int count) {
        super(count);
    }

    @Override
    public final Action createMoveAction(Vector2 target, float arriveDuration) {
        // Move and scale run in parallel, so they finish together; pow2In starts slowly and speeds
        // up toward the target.
        return Actions.sequence(
                Actions.parallel(
                        MyActions.parabolaMoveToAligned(target.x, target.y, 1, 100.0F, arriveDuration, Interpolation.pow2In),
                        Actions.scaleTo(0.3F, 0.3F, arriveDuration)
                )
        );
    }

    @Override
    public final Actor createActor() {
        return GameUtils.getActor("iconStar");
    }
}
