/*
 * Queues animation definition XML files as AnimationData assets. accept resolves the task path and
 * walks each child entry's .xml files. It links every file to the task path through addDependency,
 * then hands the file to loadAnimation. loadAnimation derives a folder-qualified name and queues
 * the file unless it is already loaded. get appends .xml to a bare name, queues that path, and
 * returns the loaded data only when forceLoad asks it to wait.
 */
package app.assets2;

import app.data.AnimationData;
import model.AssetTask;
import app.asset.AssetCache;
import app.media.LogUtil;
import assets.AssetFilter;
import assets.AssetLoader;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import loaders.AnimationLoader;
import loading.LoadTracker;

// Loads animation definition (.xml) assets via AnimationLoader.
public final class AnimationPhaseLoader extends AssetLoader implements AssetFilter {

    public AnimationPhaseLoader(AssetManager assetManager, LoadTracker loadTracker) {
        super(assetManager, loadTracker);
    }

    @Override
    public boolean accept(AssetTask task) {
        String assetPath = task.path;
        LogUtil.logInfo("loadAnimations() - path=" + assetPath);

        // A rejected path returns false before onLoading, resolve or any listing runs.
        if (!canLoad(assetPath)) {
            return false;
        }

        onLoading(assetPath);

        FileHandle assetFile = resolve(assetPath);

        FileHandle[] dirs = assetFile.list(new AcceptAllDirFilter());
        LogUtil.logInfo("loadAnimations() - dirs.length=" + dirs.length);

        // The returned value comes from the final loadAnimation call alone. A folder whose last
        // file is already loaded yields false, even if other files were queued.
        boolean flag = false;
        if (dirs.length > 0) {
            for (FileHandle dirFile : dirs) {
                FileHandle[] xmlFiles = dirFile.list(".xml");
                if (xmlFiles != null && xmlFiles.length > 0) {
                    for (int i = 0; i < xmlFiles.length; i++) {
                        String filePath = xmlFiles[i].path();
                        addDependency(assetPath, filePath);
                        flag = loadAnimation(filePath);
                    }
                }
            }
        }
        return flag;
    }

    @Override
    public String normalizePath(String filePath) {
        return filePath + ".xml";
    }

    @Override
    public String normalizeName(String filePath) {
        return "animation/" + filePath;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String filePath, boolean forceLoad) {
        String resolvedPath = normalizePath(filePath);
        loadAnimation(resolvedPath);
        // With forceLoad false, the caller gets null and the asset finishes loading later. With it
        // true, the call blocks on the whole manager queue.
        if (forceLoad) {
            assetManager.finishLoading();
            return (T) assetManager.get(resolvedPath, AnimationData.class);
        }
        return null;
    }

    public boolean loadAnimation(String filePath) {
        // An already loaded path is skipped and reported as false, so repeated calls do not queue
        // it twice.
        if (!assetManager.isLoaded(filePath, AnimationData.class)) {
            AnimationLoader.AnimationLoaderParameters params = new AnimationLoader.AnimationLoaderParameters();
            // With animation/boss/idle.xml, the parent folder is boss and the name becomes
            // boss/idle. replace removes every .xml occurrence in the file name, not just the
            // suffix.
            int lastSlash = filePath.lastIndexOf("/");
            String parentPath = filePath.substring(0, lastSlash);
            String fileName = filePath.substring(lastSlash + 1);
            int parentLastSlash = parentPath.lastIndexOf("/");
            String parentDir = parentPath.substring(parentLastSlash + 1);
            params.name = parentDir + "/" + fileName.replace(".xml", "");
            assetManager.load(filePath, AnimationData.class, params);
            return true;
        }
        return false;
    }
}
