/*
 * Supplies the coin actor and the per-coin motion for a FlyEffect that RewardHandler plays when
 * the reward panel pays out cash.
 */
package app.flow.handlers;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.actions.MyActions;

import app.asset.AssetCache;
import app.ui.effect.FlyEffect;

/**
 * FlyEffect that moves cash images along a parabola while shrinking them.
 */
public final class CashFlyEffect
    extends FlyEffect
{

    @Override
    public final Action createMoveAction(Vector2 target, float duration) {
        // Travel and shrink run side by side over the same duration, so each coin reaches 0.7
        // scale as it arrives.
        return Actions.sequence(
            Actions.parallel(
                MyActions.parabolaMoveToAligned(target.x, target.y, 1,
                    -100.0f, duration, Interpolation.pow2In),
                Actions.scaleTo(0.7f, 0.7f, duration)
            )
        );
    }

    @Override
    public final Actor createActor() {
        AssetCache cache = AssetCache.getInstance();
        Actor cashImg = cache.textureCache.createImage("interface/imgCash");
        cashImg.setSize(80.0f, 80.0f);
        // A centred origin makes the scale-down shrink the 80×80 image about its middle rather
        // than its corner.
        cashImg.setOrigin(Align.center);
        return cashImg;
    }

    public CashFlyEffect(int n) {
        super(n);
    }
}
