/*
 * Fly effect whose move step travels to the target along a parabola while shrinking; the
 * millisecond delay goes unchanged to FlyPassEffect.
 */
package app.level.ui;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;

import app.ui.effect.FlyPassEffect;

public final class ParabolaFlyAction extends FlyPassEffect {
  public ParabolaFlyAction(int delayMs) {
    super(delayMs);
  }

  @Override
  public Action createMoveAction(Vector2 localTarget, float duration) {
    // Both actions run in parallel over one duration, so the actor reaches the target's center as
    // it hits 40% scale; pow2In starts slow and speeds up.
    return Actions.sequence(
            Actions.parallel(
                    MyActions.parabolaMoveToAligned(localTarget.x, localTarget.y, Align.center, 100, duration, Interpolation.pow2In),
                    Actions.scaleTo(0.4f, 0.4f, duration)
            ));
  }
}
