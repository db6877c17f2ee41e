/*
 * Queues bitmap fonts (.fnt) as BitmapFont assets using the manager's default parameters. accept
 * checks canLoad, marks the task path as loading, and lists the .fnt files directly inside it.
 * Each file is recorded as a dependency of the task path and queued unless it is already loaded.
 * get appends .fnt to a name, queues that file the same way, and returns it only after
 * finishLoading when withDependencies is set.
 */
package app.assets2;

import app.asset.AssetCache;
import app.media.LogUtil;
import model.AssetTask;
import assets.AssetFilter;
import assets.AssetLoader;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import loading.LoadTracker;

// Loads bitmap font (.fnt) assets via AssetManager.
public final class FontPhaseLoader extends AssetLoader implements AssetFilter {

    public FontPhaseLoader(AssetManager assetManager, LoadTracker loadTracker) {
        super(assetManager, loadTracker);
    }

    @Override
    public boolean accept(AssetTask task) {
        String assetPath = task.path;
        LogUtil.logInfo("loadFonts() - path=" + assetPath);

        // A rejected path returns false before anything is listed or marked as loading.
        if (!canLoad(assetPath)) {
            return false;
        }

        onLoading(assetPath);

        FileHandle assetFile = resolve(assetPath);
        FileHandle[] fontFiles = assetFile.list(".fnt");

        boolean flag = false;
        if (fontFiles != null && fontFiles.length > 0) {
            for (int i = 0; i < fontFiles.length; i++) {
                String filePath = fontFiles[i].path();
                addDependency(assetPath, filePath);

                // Each pass sets flag afresh. The returned value is true only if the last font in
                // the listing was newly queued.
                if (!assetManager.isLoaded(filePath, BitmapFont.class)) {
                    assetManager.load(filePath, BitmapFont.class);
                    flag = true;
                } else {
                    flag = false;
                }
            }
        }

        return flag;
    }

    @Override
    public String normalizePath(String assetName) {
        return assetName + ".fnt";
    }

    @Override
    public String normalizeName(String assetPath) {
        // The name prefix is fnt/, while the path form only gains a .fnt suffix.
        return "fnt/" + assetPath;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String assetName, boolean withDependencies) {
        String resolvedPath = normalizePath(assetName);
        // get checks isLoaded itself before queuing, so asking again for a loaded font adds
        // nothing to the queue.
        if (!assetManager.isLoaded(resolvedPath, BitmapFont.class)) {
            assetManager.load(resolvedPath, BitmapFont.class);
        }
        if (withDependencies) {
            assetManager.finishLoading();
            return (T) assetManager.get(resolvedPath, BitmapFont.class);
        }
        return null;
    }
}
