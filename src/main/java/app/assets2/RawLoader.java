/*
 * Handles raw-file asset tasks by passing the task path straight from accept to loadRaw; it
 * defines no name or path mapping of its own.
 */
package app.assets2;

import model.AssetTask;
import assets.AssetFilter;
import assets.AssetLoader;
import com.badlogic.gdx.assets.AssetManager;
import loading.LoadTracker;

/**
 * 普通文件加载器。
 */
public class RawLoader extends AssetLoader implements AssetFilter {

	public RawLoader(AssetManager assetManager, LoadTracker parent) {
		super(assetManager, parent);
	}

	@Override
	public boolean accept(AssetTask task) {
		return loadRaw(task.path);
	}

	public boolean loadRaw(String uri) {
		throw new NullPointerException();
	}
}
