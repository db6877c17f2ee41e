/*
 * Draws a texture region clipped to a polygon, built once from the given vertices and triangle
 * indices. Each draw copies the actor's position, size, rotation, scale and tint into the sprite,
 * so actions on the actor carry over to it.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSprite;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class PolygonImage extends Actor {
	PolygonSprite polygonSprite;
	float[] vertices;
	short[] triangles;
	
	public PolygonImage(TextureRegion textureRegion,float[] vertices,short[] triangles){
		this.vertices = vertices;
		this.triangles = triangles;
		polygonSprite = new PolygonSprite(new PolygonRegion(textureRegion,vertices,triangles));
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		polygonSprite.setBounds(getX(), getY(), getWidth(), getHeight());
		polygonSprite.setRotation(getRotation());
		
		// Multiplying alpha by parentAlpha makes the image fade along with its parent.
		polygonSprite.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
		polygonSprite.setScale(getScaleX(), getScaleY());
		// The sprite draws only on a PolygonSpriteBatch; under any other batch the actor draws
		// nothing.
		if(batch instanceof PolygonSpriteBatch){
			polygonSprite.draw((PolygonSpriteBatch)batch);
		}
	}
	
}
