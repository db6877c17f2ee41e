/*
 * A fly effect whose move action curves along a parabola to the target while shrinking to 40%
 * scale. Both run in parallel over the same duration.
 */
package app.chips;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.scene2d.actions.MyActions;

import app.ui.effect.FlyMaskEffect;

public final class ParabolaFlyAction extends FlyMaskEffect {
    public ParabolaFlyAction(int duration) {
        super(duration);
    }

    @Override
    public final Action createMoveAction(Vector2 target, float duration) {
        // pow2In makes the motion slow at first and fastest on arrival.
        return Actions.sequence(Actions.parallel(MyActions.parabolaMoveToAligned(target.x, target.y, 1, 100.0f, duration, Interpolation.pow2In), Actions.scaleTo(0.4f, 0.4f, duration)));
    }
}
