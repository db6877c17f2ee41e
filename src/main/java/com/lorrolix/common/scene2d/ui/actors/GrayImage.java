package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;

import app.shader.GrayShader;

import app.asset.AssetCache;

/**
 * Image that draws through the gray shader while isGray is true.
 */
public class GrayImage extends Image{
	public boolean isGray;
	
	public GrayImage() {
		// No drawable, so nothing shows until one is set.
		super((Drawable)null);
	}
	
	@Override
	public void draw (Batch batch, float parentAlpha) {
		if(!isGray){
			super.draw(batch, parentAlpha);
		}else{
			// The previous shader is put back, so actors drawn afterward are not gray.
			ShaderProgram shader = batch.getShader();
			batch.setShader(GrayShader.INSTANCE.getProgram());
			super.draw(batch, parentAlpha);
			batch.setShader(shader);
		}
	}
	
	/** Creates an image that renders the given texture region stretched to the size of the image. */
	public GrayImage (TextureRegion region) {
		// Stretches the region to fill the image, centered.
		super(new TextureRegionDrawable(region), Scaling.stretch, Align.center);
	}

	/** Creates an image that renders the given texture stretched to the size of the image. */
	public GrayImage (Texture texture) {
		// Uses Image's single-argument constructor, so its default scaling and alignment apply.
		super(new TextureRegionDrawable(new TextureRegion(texture)));
	}

	/** Creates an image that renders the given name from the specified skin stretched to the size of the image. */
	public GrayImage (Skin skin, String drawableName) {
		super(skin.getDrawable(drawableName), Scaling.stretch, Align.center);
	}

	/** Creates an image that renders the given drawable stretched to the size of the image. */
	public GrayImage (Drawable drawable) {
		super(drawable, Scaling.stretch, Align.center);
	}

	/** Creates an image with a {@link NinePatchDrawable}. */
	public GrayImage (NinePatch patch) {
		// Wraps a libGDX NinePatch, not a GNinePatch, so edges are stretched rather than tiled.
		super(new NinePatchDrawable(patch), Scaling.stretch, Align.center);
	}
	
	/** Creates an image with the specified scaling and alignment. */
	public GrayImage (Drawable drawable, Scaling scaling) {
		super(drawable, scaling, Align.center);
	}

	/** Creates an image with the specified scaling and alignment. */
	public GrayImage (Drawable drawable, Scaling scaling, int align) {
		super(drawable, scaling, align);
	}
	
	/**
	 * Creates an image from the named cached asset.
	 * @param image
	 */
	public GrayImage(String image){
		// Looks up the cached asset by its key.
		super(AssetCache.getInstance().textureCache.getDrawable(image));
		// Rotation and scaling then pivot on the image's center at its current size.
		setOrigin(Align.center);
	}
	

}
