/*
 * Queues the properties bundles in a folder as I18NBundle assets for the current locale, and
 * offers get for loading a single bundle by name. accept lists base-name files through
 * PropertiesFileFilter2 and strips their extension. It prefixes each name with the task path and
 * AssetCache.EMPTY, records it as a dependency and hands it to loadBundle. loadBundle picks the
 * I18NBundleParameter form from the locale and the optional encoding.
 */
package app.assets2;

import model.AssetTask;
import app.asset.AssetCache;
import app.media.LogUtil;
import app.resources.LocalizedStrings;
import assets.AssetFilter;
import assets.AssetLoader;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.I18NBundleLoader.I18NBundleParameter;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.I18NBundle;
import loading.LoadTracker;

import java.util.Locale;

/**
 * I18N加载器。
 */
public final class I18nBundleLoader extends AssetLoader implements AssetFilter {
	
	public I18nBundleLoader(AssetManager assetManager, LoadTracker parent){
		super(assetManager, parent);
	}

	@Override
	public boolean accept(AssetTask task) {
		String uri = task.path;
		boolean result = false;
		
		Locale locale = LocalizedStrings.getLocale();
		String encoding = null;
		// The optional "encoding" task attribute is passed on as text; when it is absent, the
		// parameter is built from the locale alone.
		Object encodingObj = task.attributes.get("encoding");
		if(encodingObj != null){
			encoding = encodingObj.toString();
		}

		LogUtil.logInfo("loadI18nBundles() - path=" + uri);
		//加载配置文件
		if(canLoad(uri)){
			onLoading(uri);
			FileHandle configFolder = resolve(uri);
			FileHandle[] files = configFolder.list(new PropertiesFileFilter2());
			for(FileHandle fh:files){
				String filename = fh.file().getName();
				int lio = filename.lastIndexOf(".");
				if(lio > 0){
					filename = filename.substring(0, lio);
				}

				// The task path is joined with no separator, so it must end in one: "values/" plus
				// "strings" gives "values/strings".
				String fileName = uri + filename;
				fileName = normalizePath(fileName);
				
				addDependency(uri, fileName);
				
				// result is overwritten for every file, so it reports only whether the last listed
				// bundle was queued.
				result = loadBundle(fileName, locale, encoding);
			}
			
		}
		
		
		return result;
	}
	
	@Override
	public String normalizePath(String path) {
		return AssetCache.EMPTY + path;
	}

	@Override
	public String normalizeName(String name) {
		return "values/" + name;
	}
	
	@Override
	public <T> T get(String name, boolean sync) {
		name = normalizePath(name);
		loadBundle(name, LocalizedStrings.getLocale(), null);
		// finishLoading blocks until the manager's whole queue is done, not only this bundle;
		// without sync the bundle is only queued and null is returned.
		if (sync) {
			assetManager.finishLoading();
			return (T) assetManager.get(name, I18NBundle.class);
		}else{
			return null;
		}
	}
	
	public boolean loadBundle(String path, Locale locale, String encoding) {
		AssetManager manager = assetManager;
		// An already loaded bundle returns false without being queued again.
		if(manager.isLoaded(path,I18NBundle.class)){
			return false;
		}
		
		I18NBundleParameter param = null;
		if(locale != null && encoding != null){
			param = new I18NBundleParameter(locale, encoding);
		} else if(locale != null){
			param = new I18NBundleParameter(locale);
		} else {
			param = new I18NBundleParameter();
		}
		manager.load(path,I18NBundle.class,param);
		return true;
	}
}
