/*
 * Image that shows a default drawable while fetching its real picture over HTTP. The constructor
 * first looks up name in DrawableCache; on a hit it shows the cached drawable at once. Otherwise
 * loadImage sends a GET request whose download listener reports back, and on success
 * setLoadedResource swaps in the cached drawable on the render thread.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.lorrolix.common.LorroLixCallback;

import app.asset.AssetCache;
import app.media.DrawableCache;
import app.media.ImageDownloadListener;
import app.media.LogUtil;

public class NetworkImage extends Image {
	protected String name;
	protected String uri;
	protected boolean loaded;
	protected Drawable defaultDrawable;
	
	public NetworkImage(String name, String uri, String defaultDrawable){
		this(name, uri, AssetCache.getInstance().textureCache.getDrawable(defaultDrawable));
	}
	
	public NetworkImage(String name, String uri, Drawable defaultDrawable) {
		this.name = name;
		this.uri = uri;
		this.defaultDrawable = defaultDrawable;
		TextureRegionDrawable trd = DrawableCache.getDrawable(name);
		if(trd == null){
			this.loadImage(name, uri);
		}else {
			this.setLoaded(true);
			// This reassigns the parameter, not the field, so this.defaultDrawable keeps the
			// original default for later fallbacks.
			defaultDrawable = trd;
		}
		this.setDrawable(defaultDrawable);
	}
	
	public boolean isLoaded() {
		return loaded;
	}

	public void loadImage(final String name, String uri){
		LogUtil.logInfo("loadImage() - name="+name+",uri="+uri);
		LorroLixCallback listener = new LorroLixCallback() {
			@Override
			public void callback(CallbackData cd) {
				if(cd.result){
					// The libGDX HTTP callback arrives off the render thread, so the drawable swap
					// is posted to the application loop; failed results leave the default shown.
					Gdx.app.postRunnable(new Runnable(){

						@Override
						public void run() {
							NetworkImage.this.setLoadedResource(name);
						}
						
					});
				}
			}
		};
		LogUtil.logInfo("loadImage() - name="+name+",uri="+uri);
		Net.HttpRequest httpRequest = new Net.HttpRequest(Net.HttpMethods.GET);
		httpRequest.setUrl(uri);
		httpRequest.setTimeOut(30*1000);
		// Preset to failure; the download listener receives this object to report its outcome
		// through.
		LorroLixCallback.CallbackData cd = new LorroLixCallback.CallbackData();
		cd.result = false;
		cd.msg = "error";
		Gdx.net.sendHttpRequest(httpRequest, new ImageDownloadListener(name, cd, listener));
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
	
	public void setLoadedResource(String name){
		Drawable d = DrawableCache.getDrawable(name);
		if(d == null){
			d = defaultDrawable;
		}else{
			setLoaded(true);
		}
		this.setDrawable(d);
	}
}
