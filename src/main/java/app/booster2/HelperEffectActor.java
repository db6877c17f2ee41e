/*
 * Wraps a Spine effect taken from the asset cache and draws it at this actor's position and
 * rotation, so actions applied to this actor move and turn the effect.
 */
package app.booster2;

import app.asset.AssetCache;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

public final class HelperEffectActor extends Actor{
    public final SpineActor spine;
    
    public HelperEffectActor() {
    	spine = AssetCache.getInstance().musicCache.obtain("game/helper3", 1);
        setOrigin(Align.center);
    }
    
    @Override
    public final void draw(Batch batch, float parentAlpha) {
        // Only position and rotation are copied each frame; scale and color come from the Spine
        // actor itself.
        SpineActor spine =  this.spine;
        spine.setPosition(getX(), getY());
        spine.setRotation(getRotation());
        spine.draw(batch, parentAlpha);
    }
}
