/*
 * Draws a fading trail of one texture by flying a row of progressively smaller copies to a target
 * one after another. The constructor creates count images centred on the group origin, each
 * smaller than the one before, all made transparent. moveBy and moveTo give each image a delay of
 * its index times interval, then move it with exp5 easing while it fades in over half the
 * duration. When an image arrives the runnable runs, the image is removed, and when the image at
 * the last index finishes, the whole group removes itself.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

import app.asset.AssetCache;

/**
 * 拖尾actor
 *
 */
public class TailActor extends Group{
	Array<Image> images=new Array<Image>();
	
	public TailActor(String textureName,int count,float width,float height) {
		for (int i = 0; i < count; i++) {
			Actor image = AssetCache.getInstance().textureCache.createImage(textureName);
			// Shrinks the images linearly without reaching zero. For example, count 4 gives scales
			// 1, 0.75, 0.5 and 0.25.
			float scale=1-i/(count*1f);
			image.setSize(scale*width, scale*height);
			image.setOrigin(image.getWidth()/2, image.getHeight()/2);
			// The group is still at 0,0 here, so each image is centred on the group's local
			// origin.
			image.setPosition(this.getX()-image.getWidth()/2, this.getY()-image.getHeight()/2);
			// An alpha action with no duration sets the image fully transparent on its first act.
			image.addAction(Actions.alpha(0));
			((Array) images).add(image);
			this.addActor(image);
			this.setSize(width, height);
		}
	}
	
	public void moveBy(float x,float y,float duration,final float interval) {
		moveBy(x, y, duration, interval,null);
	}
	
	public void moveTo(float x,float y,float duration,final float interval) {
		moveTo(x, y, duration, interval,null);
	}

	public void moveBy(float x,float y,final float duration,final float interval,final Runnable runnable) {
		for (int i=0;i<images.size;i++) {
			final Image img=images.get(i);
			final int index=i;
			img.addAction(Actions.sequence(Actions.delay(i*interval),Actions.parallel(Actions.moveBy(x, y, duration,Interpolation.exp5),Actions.alpha(1,duration/2)),Actions.run(new Runnable() {
				@Override
				public void run() {
					// The runnable runs once per image, so count times in all.
					if(runnable!=null){
						runnable.run();
					}
					img.remove();
					// The images array never shrinks, because remove only detaches an image from
					// the group. The last index has the longest delay and so finishes last when
					// durations match.
					if(index==images.size-1){
						TailActor.this.remove();
					}
				}
			})));
		}
		
	}
	public void moveTo(float x,float y,final float duration,final float interval,final Runnable runnable) {
		for (int i=0;i<images.size;i++) {
			final Image img=images.get(i);
			final int index=i;
			// Converts the target point from the group's parent coordinates to the image's local
			// position, minus half its size so the image centre lands on it. For example, group at
			// (100,50), target (300,50) and a 20x20 image give (190,-10).
			img.addAction(Actions.sequence(Actions.delay(i*interval),Actions.parallel(Actions.moveTo(x-this.getX()-img.getWidth()/2, y-this.getY()-img.getHeight()/2, duration,Interpolation.exp5),Actions.alpha(1,duration/2)),Actions.run(new Runnable() {
				@Override
				public void run() {
					if(runnable!=null){
						runnable.run();
					}
					img.remove();
					if(index==images.size-1){
						TailActor.this.remove();
					}
				}
			})));
		}
		
	}
}
