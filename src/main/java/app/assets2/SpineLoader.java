/*
 * Maps Spine asset names to skeleton files: normalizeName prefixes "spine/", and normalizePath
 * prefixes AssetCache.EMPTY and appends ".skel". accept passes the task path to loadSpine.
 */
package app.assets2;

import model.AssetTask;
import app.asset.AssetCache;
import assets.AssetFilter;
import assets.AssetLoader;
import com.badlogic.gdx.assets.AssetManager;
import loading.LoadTracker;

public class SpineLoader extends AssetLoader implements AssetFilter {

	public SpineLoader(AssetManager assetManager, LoadTracker parent) {
		super(assetManager, parent);
	}

	@Override
	public boolean accept(AssetTask task) {
		return loadSpine(task.path);
	}

	@Override
	public String normalizePath(String name) {
		name = AssetCache.EMPTY + name + ".skel";
		return name;
	}

	@Override
	public String normalizeName(String name) {
		return "spine/" + name;
	}

	public boolean loadSpine(String path) {
		throw new NullPointerException();
	}

}
