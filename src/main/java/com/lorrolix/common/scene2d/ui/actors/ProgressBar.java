/*
 * Draws a progress bar from a background region and a fill region, filling horizontally or
 * vertically in proportion to getProgress(). BaseProgressBar calls the three draw overrides and
 * holds the tint colors. Each override skips drawing when its region is null, and the setters swap
 * regions.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ProgressBar extends BaseProgressBar {
	protected TextureRegion progressBg;
	protected TextureRegion progressBar;
	
	public ProgressBar(float progress, TextureRegion progressBg, TextureRegion progressBar){
		super(progress);
		this.progressBg = progressBg;
		this.progressBar = progressBar;
	}

	@Override
	public void drawBg(Batch batch, float parentAlpha) {
		if(progressBg != null){
			batch.setColor(progressBgColor.r,progressBgColor.g,progressBgColor.b,progressBgColor.a*getColor().a*parentAlpha);
			batch.draw(progressBg, getX(), getY(), getWidth(), getHeight());
		}
	}

	@Override
	public void drawHorizontalBar(Batch batch, float parentAlpha) {
		if(progressBar != null){
			batch.setColor(progressBarColor.r,progressBarColor.g,progressBarColor.b,progressBarColor.a*getColor().a*parentAlpha);
			// Both the drawn width and the source width scale by progress, so the texture is
			// cropped, not squeezed: with a 200-pixel region at progress 0.25, 50 source pixels
			// fill a quarter of the width.
			batch.draw(progressBar.getTexture(), getX(), getY(), getWidth()*getProgress(), getHeight(), 
					progressBar.getRegionX(), progressBar.getRegionY(), (int)(progressBar.getRegionWidth()*getProgress()), progressBar.getRegionHeight(), 
					false, false);
		}
	}

	@Override
	public void drawVerticalBar(Batch batch, float parentAlpha) {
		if(progressBar != null){
			batch.setColor(progressBarColor.r,progressBarColor.g,progressBarColor.b,progressBarColor.a*getColor().a*parentAlpha);
			// Texture rows count from the top, so the source start moves down by (1-progress) of
			// the height: for 100 rows at 0.3, rows 70 to 99 are drawn upward from the actor's
			// bottom.
			batch.draw(progressBar.getTexture(), getX(), getY(), getWidth(), getHeight()*getProgress(), 
					progressBar.getRegionX(), progressBar.getRegionY()+(int)(progressBar.getRegionHeight()*(1-getProgress())),
					progressBar.getRegionWidth(), (int)(progressBar.getRegionHeight()*getProgress()),  
					false, false);
		}
	}

	public void setProgressBar(TextureRegion progressBar) {
		this.progressBar = progressBar;
	}

	public void setProgressBg(TextureRegion progressBg) {
		this.progressBg = progressBg;
	}
	
}
