/*
 * Maps particle asset names to effect files: normalizeName prefixes "particle/", and normalizePath
 * prefixes AssetCache.EMPTY and appends ".p". accept passes the task path to loadParticle.
 */
package app.assets2;

import model.AssetTask;
import app.asset.AssetCache;
import assets.AssetFilter;
import assets.AssetLoader;
import com.badlogic.gdx.assets.AssetManager;
import loading.LoadTracker;

public class ParticleLoader extends AssetLoader implements AssetFilter {

	public ParticleLoader(AssetManager assetManager, LoadTracker parent) {
		super(assetManager, parent);
	}

	@Override
	public boolean accept(AssetTask task) {
		return loadParticle(task.path);
	}

	@Override
	public String normalizePath(String name) {
		name = AssetCache.EMPTY + name + ".p";
		return name;
	}

	@Override
	public String normalizeName(String name) {
		return "particle/" + name;
	}

	public boolean loadParticle(String path) {
		throw new NullPointerException();
	}

}
