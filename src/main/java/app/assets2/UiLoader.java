/*
 * Queues every .xml file directly inside the task's folder as a UiLayout asset, skipping files
 * that are already loaded. Unlike the music and sound loaders, it records no dependencies.
 */
package app.assets2;

import model.AssetTask;
import app.media.LogUtil;
import assets.AssetFilter;
import assets.AssetLoader;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import app.assettypes.UiLayout;
import loading.LoadTracker;

/**
 * UI布局文件加载器。
 */
public final class UiLoader extends AssetLoader implements AssetFilter{
	
	public UiLoader(AssetManager assetManager, LoadTracker parent){
		super(assetManager, parent);
	}

	@Override
	public boolean accept(AssetTask task) {
		String uri = task.path;
		boolean result = false;
		
		LogUtil.logInfo("loadUIs() - path=" + uri);
		//加载配置文件
		if(canLoad(uri)){
			onLoading(uri);
			FileHandle configFolder = resolve(uri);
			FileHandle[] files = configFolder.list(".xml");
			if(files != null && files.length > 0){
				for(int i=0;i<files.length;i++){
					FileHandle file = files[i];
					String fullPath = file.path();
					// result stays true once any layout is queued; already loaded files leave it
					// unchanged.
					if(!assetManager.isLoaded(fullPath,UiLayout.class)){
						assetManager.load(fullPath,UiLayout.class);
						result = true;
					}
				}
			}
		}
		
		
		return result;
	}
	
}
