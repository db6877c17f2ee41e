/*
 * Queues action definition XML files with the asset manager as ActionDefine assets. accept takes a
 * task path and lists every child of that folder. For each child it finds the .xml files inside,
 * records each file as a dependency of the task path, and passes it to loadAction2. loadAction2
 * builds a name from the parent folder and the file name, then queues the load. get turns a bare
 * asset name into an .xml path, queues it the same way and, when asked, waits for loading to
 * finish before returning the object.
 */
package app.assets2;

import assets.AssetFilter;
import assets.AssetLoader;
import model.AssetTask;
import app.asset.AssetCache;
import app.media.LogUtil;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.lorrolix.common.entity.ActionDefine;
import loaders.ActionLoader;
import loading.LoadTracker;

// Loads action definition (.xml) assets via ActionLoader.
public final class ActionPhaseLoader extends AssetLoader implements AssetFilter {

    public ActionPhaseLoader(AssetManager assetManager, LoadTracker loadTracker) {
        super(assetManager, loadTracker);
    }

    @Override
    public boolean accept(AssetTask task) {
        String assetPath = task.path;
        LogUtil.logInfo("ActionPhaseLoader.loadActions() - path=" + assetPath);

        // When canLoad rejects the path, nothing is listed or queued and the task is reported as
        // not accepted.
        if (!canLoad(assetPath)) {
            return false;
        }

        onLoading(assetPath);

        FileHandle assetFile = resolve(assetPath);

        // The filter accepts every entry, so files sitting directly under the task path are listed
        // here as well as folders.
        FileHandle[] dirs = assetFile.list(new AcceptAllFileFilter());
        LogUtil.logInfo("ActionPhaseLoader.loadActions() - dirs.length=" + dirs.length);

        // Each loop pass overwrites flag, so the result reflects only the last file. It is false
        // if that file was already loaded, even when earlier files were queued.
        boolean flag = false;
        if (dirs.length > 0) {
            for (FileHandle dirFile : dirs) {
                FileHandle[] xmlFiles = dirFile.list(".xml");
                if (xmlFiles != null && xmlFiles.length > 0) {
                    for (int i = 0; i < xmlFiles.length; i++) {
                        FileHandle xmlFile = xmlFiles[i];
                        String xmlPath = xmlFile.path();
                        addDependency(assetPath, xmlPath);
                        flag = loadAction2(xmlPath);
                    }
                }
            }
        }
        return flag;
    }

    @Override
    public String normalizePath(String assetName) {
        return assetName + ".xml";
    }

    @Override
    public String normalizeName(String assetPath) {
        return "action/" + assetPath;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String assetName, boolean withDependencies) {
        String resolvedPath = normalizePath(assetName);
        loadAction2(resolvedPath);
        // Without withDependencies the load is only queued and null is returned. With it,
        // finishLoading blocks until every queued asset is loaded, not just this one.
        if (withDependencies) {
            assetManager.finishLoading();
            return (T) assetManager.get(resolvedPath, ActionDefine.class);
        }
        return null;
    }

    public boolean loadAction2(String assetPath) {
        LogUtil.logDebug("loadAction() - filePath=" + assetPath);
        // Returns true only when a new load was queued; a path that is already loaded is left
        // untouched.
        if (!assetManager.isLoaded(assetPath, ActionDefine.class)) {
            ActionLoader.ActionLoaderParameters params = new ActionLoader.ActionLoaderParameters();
            // The name is the parent folder plus the file name without .xml. For example,
            // action/hero/run.xml gives parentPath action/hero, parentDir hero and name hero/run.
            // A path with no slash makes substring(0, -1) throw.
            int lastSlash = assetPath.lastIndexOf("/");
            String parentPath = assetPath.substring(0, lastSlash);
            String fileName = assetPath.substring(lastSlash + 1);
            int parentLastSlash = parentPath.lastIndexOf("/");
            String parentDir = parentPath.substring(parentLastSlash + 1);
            params.name = parentDir + "/" + fileName.replace(".xml", "");
            assetManager.load(assetPath, ActionDefine.class, params);
            return true;
        }
        return false;
    }
}
