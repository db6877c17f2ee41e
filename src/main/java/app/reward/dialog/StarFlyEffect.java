package app.reward.dialog;

import app.barcode.aztec.GameUtils;
import app.ui.effect.FlyEffect;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;

/**
 * Extension of FlyEffect that uses star icons for the flying animation.
 */
public final class StarFlyEffect extends FlyEffect {
    
    /**
     * i is passed to FlyEffect unchanged. flyStars passes the number of reward parts, one star per
     * part.
     */
    public StarFlyEffect(int i) {
		super(i);
	}

	/**
     * Creates a parabolic flying action that also shrinks the actor.
     */
    @Override
    public final Action createMoveAction(Vector2 target, float duration) {
        // The star moves along a parabola toward the target while shrinking to 30% over the same
        // duration. pow2In makes it speed up as it nears the target.
        return Actions.sequence(Actions.parallel(
            MyActions.parabolaMoveToAligned(target.x, target.y, Align.center, 100, duration, 
                Interpolation.pow2In),
            Actions.scaleTo(0.3f, 0.3f, duration)
        ));
    }
    
    /**
     * Creates a star actor for use in the animation.
     */
    @Override
    public final Actor createActor() {
        // Every flying actor is a fresh "iconStar" image.
        return GameUtils.getActor("iconStar");
    }
}
