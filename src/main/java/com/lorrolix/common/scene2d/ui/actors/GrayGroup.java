/*
 * Draws the group's children through the gray shader while isGray is set and the shader program
 * exists; otherwise they draw normally.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;

import app.shader.GrayShader;

public class GrayGroup extends Group{
	public boolean isGray;
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(isGray){
			ShaderProgram gray =GrayShader.INSTANCE.getProgram();
			if(gray!=null){
				ShaderProgram tmp = batch.getShader();
				// Flushing before and after the switch keeps sprites queued under one shader from
				// being drawn with the other.
				batch.flush();
				batch.setShader(gray);
				super.draw(batch, parentAlpha);
				batch.flush();
				batch.setShader(tmp);
			}else{
				super.draw(batch, parentAlpha);
			}
		}else{
			super.draw(batch, parentAlpha);
		}
	}
}
