/*
 * Fly effect whose flying items are star icons; each one moves to the target along a parabola
 * while shrinking to 30% of its size.
 */
package app.reward2;

import app.barcode.aztec.GameUtils;
import app.ui.effect.FlyEffect;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;

public final class StarFlyer extends FlyEffect{
	public StarFlyer(int count) {
		super(count);
	}
	@Override
	public final Actor createActor() {
		return GameUtils.getActor("iconStar");
	}
	@Override
	public final Action createMoveAction(Vector2 targetPos, float moveTime) {
		// The parabola peaks 100 units high and ends with the star's centre on the target; pow2In
		// starts slow and speeds up, and the move and the scaling both last moveTime.
		return Actions.sequence(Actions.parallel(MyActions.parabolaMoveToAligned(targetPos.x, targetPos.y, Align.center, 100, moveTime, Interpolation.pow2In),
				Actions.scaleTo(0.3f, 0.3f, moveTime)));
	}
}
