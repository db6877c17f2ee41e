/*
 * Tracks asset loading in a shared LoadTracker and resolves paths through the AssetManager's file
 * handle resolver. onLoading adds a name to the tracker's loading set, and canLoad rejects paths
 * already in the loaded or loading set. addDependency builds a set of dependencies for each path
 * in the tracker, so loaders that share one tracker see the same state.
 */
package assets;

import app.asset.AssetCache;
import loading.LoadTracker;
import app.media.LogUtil;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Disposable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class AssetLoader implements Disposable {
	
	public final AssetManager assetManager;
	public final FileHandleResolver resolver;
	public final LoadTracker state;

	public AssetLoader(AssetManager assetManager, LoadTracker state) {
		super();
		this.assetManager = assetManager;
		this.state = state;
		// The resolver is read once here, so a later change to the manager's resolver is not
		// picked up.
		this.resolver = assetManager.getFileHandleResolver();
	}

	public final void onLoading(String name) {
		state.loading.add(name);
	}

	public final boolean canLoad(String path) {
		// The loaded set is checked first, so a path that is in both sets is logged as loaded;
		// both cases return false.
		if (state.loaded.contains(path)) {
			LogUtil.logDebug("resouce is loaded, path=" + path);
			return false;
		} else if (state.loading.contains(path)) {
			LogUtil.logDebug("resouce is loading, path=" + path);
			return false;
		}
		return true;
	}

	@Override
	public final void dispose() {
	}

	public final boolean exists(String path) {
		FileHandle fileHandle = this.resolver.resolve(path);
		// A null handle from the resolver counts as missing instead of throwing.
		return fileHandle != null && fileHandle.exists();
	}

	/**
	 * 记录依赖.
	 * 
	 * @param path
	 *            资源路径.
	 * @param dependency
	 *            依赖项.
	 */
	public final void addDependency(String path, String dependency) {
		HashMap<String, Set<String>> dependencies = state.dependencies;
		Set<String> set = dependencies.get(path);
		// A path's set is created on first use, and because it is a HashSet a repeated dependency
		// is stored once.
		if (set == null) {
			set = new HashSet<String>();
			dependencies.put(path, set);
		}
		set.add(dependency);
	}

	public final FileHandle resolve(String path) {
		return resolver.resolve(path);
	}
	
	public <T> T  get(String path, boolean forceUpdate) {

		return null;
	}

	public String normalizePath(String path) {
		return path;
	}

	public String normalizeName(String path) {
		return path;
	}

}
