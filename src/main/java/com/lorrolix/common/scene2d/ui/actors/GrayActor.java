/*
 * Draws a wrapped actor at this actor's bounds, through the gray shader while isGray is set.
 * Before drawing, the batch color is set from this actor's color and parentAlpha.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;

import app.shader.GrayShader;

public class GrayActor extends Actor{
	public boolean isGray;
	private ShaderProgram shaderGray;
	private ShaderProgram shaderDefault;
	Actor actor;
	public GrayActor(Actor actor) {
		super();
		this.actor = actor;
		this.shaderGray = GrayShader.INSTANCE.getProgram();
		
		this.setSize(actor.getWidth(),actor.getHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Color color = this.getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// The shader in use before drawing is saved and restored afterwards, so the gray program
		// covers only the wrapped actor.
		this.shaderDefault = batch.getShader();
		if(isGray){
			batch.setShader(shaderGray);
		}
		// The wrapped actor takes this actor's size and position on every draw, overriding its
		// own.
		actor.setSize(this.getWidth(),this.getHeight());
		actor.setPosition(this.getX(),this.getY());
		actor.draw(batch, parentAlpha);
		batch.setShader(shaderDefault);
	}
	
	
}
