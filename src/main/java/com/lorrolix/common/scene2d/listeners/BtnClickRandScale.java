/*
 * Animates the listener actor's scale on press and springs it back on release. Press records the
 * current scale, cancels any running touch action and starts a 0.1 s scaleTo. Release cancels that
 * action and scales back to the recorded values over 0.4 s with elasticOut. The single touchAction
 * field lets each new animation replace the previous one.
 */
package com.lorrolix.common.scene2d.listeners;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.media.RandomHolder;

public abstract class BtnClickRandScale extends BtnClick {
    protected Action touchAction;
    protected float oldScaleX;
    protected float oldScaleY;

    public BtnClickRandScale() {
        super();
    }
    public BtnClickRandScale(String btnSoundPath) {
        super(btnSoundPath);
    }

    @Override
    public void updateStateSelected(InputEvent event, float x, float y, int pointer, int button) {

        Actor actor=event.getListenerActor();
        oldScaleX=actor.getScaleX();
        oldScaleY=actor.getScaleY();
        // The sign of each scale sets the direction of the offset, so a mirrored actor with
        // negative scale is offset away from zero as well.
        float ox = Math.signum(oldScaleX), oy = Math.signum(oldScaleY);
        // Removing the earlier action keeps an unfinished release spring from competing with the
        // new press animation.
        if(touchAction!=null) actor.removeAction(touchAction);
            actor.addAction(touchAction=Actions.scaleTo(
                oldScaleX+ ox*(RandomHolder.random.nextFloat()*0.0f+0.0f),
                oldScaleY+ oy*(RandomHolder.random.nextFloat()*0.0f+0.0f),
                0.1f
            ));
    }

    @Override
    public void updateStateUnselected(InputEvent event, float x, float y, int pointer, int button) {
        Actor actor=event.getListenerActor();
        actor.removeAction(touchAction);
        actor.addAction(touchAction=Actions.scaleTo(oldScaleX,oldScaleY,0.4f,Interpolation.elasticOut));
    }

}
