/*
 * Queues sound-effect assets on the AssetManager. accept lists the .mp3 files directly inside the
 * task's folder, records each full path as a dependency and loads those not yet loaded. get
 * resolves a name to an .mp3 or .ogg path, queues it if needed and, when sync is set, waits and
 * returns the Sound.
 */
package app.assets2;

import model.AssetTask;
import app.asset.AssetCache;
import app.media.LogUtil;
import assets.AssetFilter;
import assets.AssetLoader;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import loading.LoadTracker;

/**
 * 音效加载器。
 */
public final class SoundLoader extends AssetLoader implements AssetFilter {
	
	public SoundLoader(AssetManager assetManager, LoadTracker parent){
		super(assetManager, parent);
	}

	@Override
	public boolean accept(AssetTask task) {
		String uri = task.path;
		boolean result = false;
		
		LogUtil.logInfo("loadSounds() - path=" + uri);
		//加载配置文件
		if(canLoad(uri)){
			onLoading(uri);
			FileHandle configFolder = resolve(uri);
			// Only .mp3 files are listed here, even though normalizePath can fall back to .ogg.
			FileHandle[] files = configFolder.list(".mp3");
			if(files != null && files.length > 0){
				for(int i=0;i<files.length;i++){
					FileHandle file = files[i];
					String fullPath = file.path();

					addDependency(uri, fullPath);
					//生成子资源路径。
					String fileName = fullPath;
					if(!assetManager.isLoaded(fileName,Sound.class)){
						assetManager.load(fileName,Sound.class);
						result = true;
					} else {
						// result is reset for every file, so the returned value reflects only the
						// last file in the listing.
						result = false;
					}
				}
			}
		}

		return result;
	}

	@Override
	public String normalizePath(String path) {
		String filePath = null;
		String mp3Name = path + ".mp3";
		filePath = AssetCache.EMPTY + mp3Name;
		// The .ogg path is returned without checking that it exists: "click" gives "click.mp3"
		// when that file exists and "click.ogg" otherwise.
		if(!exists(filePath)){//如果不存在
			String oggName = path + ".ogg";
			filePath = AssetCache.EMPTY + oggName;
			LogUtil.logInfo("ResourceLoader.createResourceByUri() - read ogg sound files!");
		}
		return filePath;
	}

	@Override
	public String normalizeName(String name) {
		return "sound/" + name;
	}
	
	@Override
	public <T> T get(String name, boolean sync) {
		name = normalizePath(name);
		AssetManager manager = assetManager;
		if(!manager.isLoaded(name, Sound.class)){
			manager.load(name, Sound.class);
		}
		if(sync){
			// finishLoading waits for everything queued on the manager, not only this sound.
			manager.finishLoading();
			return (T) manager.get(name, Sound.class);
		} else{
			return null;
		}
	}
	
}
