/*
 * Maps texture asset names to image files and routes tasks through accept to loadTexture.
 * normalizeName prefixes "texture/", and normalizePath prefers a .png file and falls back to .jpg.
 */
package app.assets2;

import model.AssetTask;
import app.asset.AssetCache;
import app.media.LogUtil;
import assets.AssetFilter;
import assets.AssetLoader;
import com.badlogic.gdx.assets.AssetManager;
import loading.LoadTracker;

public class TextureLoader extends AssetLoader implements AssetFilter {

	public TextureLoader(AssetManager assetManager, LoadTracker parent) {
		super(assetManager, parent);
	}

	@Override
	public boolean accept(AssetTask task) {
		return loadTexture(task.path);
	}

	@Override
	public String normalizePath(String path) {
		String filePath = null;
		String pngName = path + ".png";
		filePath = AssetCache.EMPTY + pngName;
		// The .jpg path is returned without checking that it exists, so "bg" gives "bg.png" when
		// that file exists and "bg.jpg" otherwise.
		if(!exists(filePath)){//如果不存在
			String jpgName = path + ".jpg";
			filePath = AssetCache.EMPTY + jpgName;
			LogUtil.logInfo("ResourceLoader.createResourceByUri() - read jpg image files!");
		}
		return filePath;
	}

	@Override
	public String normalizeName(String name) {
		return "texture/" + name;
	}

	public boolean loadTexture(String path) {
		throw new NullPointerException();
	}

}
