/*
 * Shows a Spine skeleton that may not be loaded yet: the constructor checks the asset manager for
 * the skeleton file and, if it is absent, queues an asynchronous load. Until the file appears,
 * draw polls the asset manager each frame and renders a static texture region using the image
 * offset, origin, size and scale setters. Once it is found, load fills the inherited skeleton,
 * animation and skin fields, the optional finish callback runs once, and later frames defer to
 * SpineActor.
 */
package com.lorrolix.common.scene2d.ui.actors;

import androidx.fragment.app.m_2;

import com.badlogic.gdx.backends.android.j_2;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;

import loaders.SpineAssetImpl;

import app.asset.AssetCache;
import app.media.LogUtil;
import app.resources.ResourceRegistry;

import spine.AnimationMixData;
import spine.SkeletonSkin;
import spine.SpineRenderer;

/**
 * 如果对应spine未进来，则用图片替代。
 */
public class LazyLoadSpineActor extends SpineActor {
	TextureRegion region;
	private String imageName;
	private float imageOffsetX = 0;
	private float imageOffsetY = 0;
	/**
	 * Width and height default to zero, so the placeholder draws nothing visible until
	 * setImageSize is called.
	 */
	private float imageWidth;
	private float imageHeight;
	private float imageOriginX;
	private float imageOriginY;
	Runnable loadFinishCallback;
	private String spinePath;

	private float imageScaleX = 1f;
	private float imageScaleY = 1f;
	boolean loaded = false;

	public LazyLoadSpineActor(String spineName, float radio, SpineRenderer r, String imageName) {
		super(spineName, radio, r);
		this.imageName = imageName;
		// 加载spine数据
		checkLoad();
	}
	

	private void lazyLoadSpineData(String name) {
		String path = j_2.i("spine/", name);
		AssetCache.getInstance().assetUtils.load(path, SpineAssetImpl.class, false);
	}

	/**
	 * Pulls the skeleton from the spine pool, so it must only run after the asset manager reports
	 * spinePath loaded; it then builds a fresh animation state and the animation and skin name
	 * lists from the skeleton data.
	 */
	private void load() {
		AssetCache ac = AssetCache.getInstance();
		skeleton = ac.spinePool.getSpine(spineName);

		rootBone = skeleton.b();
		skeletonData = skeleton.a;

		animations = skeletonData.g;

		animationNames = new Array<String>();
		for (Animation a : animations) {
			animationNames.add(a.a_5);
		}

		animationStateData = new AnimationMixData(skeletonData);
		animationState = new com.esotericsoftware.spine.a_2(animationStateData);

		skins = skeletonData.d;
		skinNames = new Array<String>();
		for (SkeletonSkin skin : skins) {
			skinNames.add(skin.name);
		}


	}

	public void checkLoad(){
		// spinePath is kept because draw polls the same key every frame.
		spinePath = m_2.e("spine/", getSpineName(), ".skel");
		if (AssetCache.getInstance().assetUtils.assetManager.isLoaded(spinePath)) {
			loaded = true;

			load();
		} else {
			LogUtil.logDebug("LazyLoadSpine.loadFromPool(), spine not loaded,name=" + getSpineName());

			lazyLoadSpineData(spineName);
		}
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(loaded){
			super.draw(batch, parentAlpha);
		}else{
			//判断下spine是否加载进来了
			if (AssetCache.getInstance().assetUtils.assetManager.isLoaded(spinePath)) { 
				// On the frame the load is detected, neither the skeleton nor the placeholder is
				// drawn; the skeleton appears from the next frame.
				if(!loaded){
					loaded = true;
					LogUtil.logDebug("LazyLoadSpine.draw() - spine loaded finished,name=" + spineName);
					load();
					if(loadFinishCallback != null){
						loadFinishCallback.run();
					}
				}
			} else {
				//使用静态图片替代
				if(region == null){
					AssetCache ac = AssetCache.getInstance();
					region = ac.textureCache.getRegion(imageName);
				}
				 batch.draw(region, getX()+imageOffsetX, getY()+imageOffsetY, imageOriginX, imageOriginY, imageWidth, imageHeight,
		                    imageScaleX, imageScaleY, getRotation());
				 ResourceRegistry.update();
			}
		}
	}
	
	public void setImageOffset(float offsetX, float offsetY){
		this.imageOffsetX = offsetX;
		this.imageOffsetY = offsetY;
	}
	
	public void setImageOrigin(float originX, float originY){
		this.imageOriginX = originX;
		this.imageOriginY = originY;
	}
	
	public void setImageScale(float scaleX, float scaleY){
		this.imageScaleX = scaleX;
		this.imageScaleY = scaleY;
	}
	
	public void setImageSize(float width, float height){
		this.imageWidth = width;
		this.imageHeight = height;
	}
	
	public void setLoadFinishCallback(Runnable run){
		// Only one pending callback is kept; a second call before loading replaces the first.
		if(loaded){
			run.run();
		}else{
			this.loadFinishCallback = run;
		}
	}
}
