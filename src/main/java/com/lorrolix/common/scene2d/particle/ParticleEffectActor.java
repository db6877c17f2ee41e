/*
 * Wraps a ParticleEffect as a scene2d actor. The effect is loaded and started in the constructor,
 * then advanced and drawn each frame at the actor's position. The String constructors resolve
 * internal files, and the single-file form looks for images in the effect file's directory. When
 * the effect completes, draw disposes it and removes the actor; stop only halts drawing.
 */
package com.lorrolix.common.scene2d.particle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;

public class ParticleEffectActor extends Actor implements Disposable {
	private ParticleEffect particleEffect = new ParticleEffect();
	boolean stop;

	public ParticleEffectActor(String effectPath, String imagePath) {
		this(Gdx.files.internal(effectPath), Gdx.files.internal(imagePath));
	}
	public ParticleEffectActor(String effectPath) {
		this(Gdx.files.internal(effectPath));
	}
	public ParticleEffectActor(String effectPath, TextureAtlas atlas) {
		this(Gdx.files.internal(effectPath), atlas);
	}
	public ParticleEffectActor(FileHandle effectFile, FileHandle imageDir) {
		particleEffect.load(effectFile, imageDir);
		particleEffect.start();
	}

	public ParticleEffectActor(FileHandle effectFile) {
		particleEffect.load(effectFile, effectFile.parent());
		particleEffect.start();
	}

	public ParticleEffectActor(FileHandle effectFile, TextureAtlas atlas) {
		particleEffect.load(effectFile, atlas);
		particleEffect.start();
	}

	@Override
	public void dispose() {
		particleEffect.dispose();
	}
	public void stop() {
		this.stop = true;
	}
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(stop)return;
		Color c = getColor();
		// Tints the batch with the actor colour, with alpha scaled by parentAlpha, before the
		// effect draws.
		batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
		particleEffect.setPosition(getX(), getY());
		// The effect advances by the frame delta only while drawn, so a stopped or hidden actor
		// leaves it frozen.
		particleEffect.draw(batch, Gdx.graphics.getDeltaTime());
		
		// Only non-continuous effects complete, after all emitters finish; continuous ones keep
		// running until stop or removal.
		if (particleEffect.isComplete()) {
			particleEffect.dispose();
			remove();
		}
	}
}
