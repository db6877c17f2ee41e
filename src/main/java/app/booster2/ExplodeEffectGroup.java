/*
 * Plays the explode animation on the Spine actor held in view, fades the group out over one
 * second, then runs the callback and removes the group.
 */
package app.booster2;

import util.ObjectPair;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;


public final class ExplodeEffectGroup extends Group {

    public ObjectPair view;
    public long timestamp;
    
    public final void playExplode(Runnable ec) {
    	((SpineActor) view.b).setAnimation("explode", false);
        // The callback runs after the fade ends and before the group leaves its parent.
        addAction(Actions.sequence(Actions.alpha(0, 1), Actions.run(ec), Actions.removeActor()));
    }
}
