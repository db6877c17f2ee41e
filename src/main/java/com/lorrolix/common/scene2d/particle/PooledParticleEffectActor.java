/*
 * Runs a pooled effect until it completes or an optional time limit passes, then returns it to its
 * pool and removes the actor. The stop flag ensures the effect is freed once, and once set, draw
 * does nothing further.
 */
package com.lorrolix.common.scene2d.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Draws a pooled particle effect on the stage.*/
public class PooledParticleEffectActor extends Actor {
    private ParticleEffectPool.PooledEffect effect;
    float playTime;
    float timer;
    boolean stop;

    public PooledParticleEffectActor(ParticleEffectPool.PooledEffect effect) {
        this(effect, 0);
    }

    public PooledParticleEffectActor(ParticleEffectPool.PooledEffect effect, float playTime) {
        this.effect = effect;
        // A playTime of zero or less means no time limit; the effect runs until complete.
        this.playTime = playTime;
        timer = 0;
        stop = false;
        effect.start();
    }

    public ParticleEffectPool.PooledEffect getEffect() {
        return effect;
    }

    public void stop(){
        if(stop)return;
        stop = true;
        effect.free();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if(stop)return;
        effect.setPosition(getX(), getY());
        float deltaTime = Gdx.graphics.getDeltaTime();
        effect.draw(batch, deltaTime);
        if(playTime > 0f){
            timer += deltaTime;
            // With playTime 2 and 0.5 s frames, timer reads 0.5, 1.0, 1.5, 2.0 (not over the
            // limit), then 2.5, so the effect stops on the fifth frame.
            if(timer > playTime){
                stop();
                remove();
            }
        }
        // If the time limit has just fired, stop's flag makes this call a no-op, so the effect is
        // not freed twice.
        if(effect.isComplete()){
            stop();
            remove();
        }
    }
}
