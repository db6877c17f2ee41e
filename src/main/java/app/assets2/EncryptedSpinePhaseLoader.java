/*
 * Queues Spine skeleton (.skel) files with their matching atlases as SpineAssetImpl assets.
 * loadSpine checks canLoad, marks the folder as loading, and lists its .skel files. Each file is
 * recorded as a dependency of the folder and sent to loadSpine2, which queues it unless it is
 * already loaded. get resolves a name, queues it, and returns the asset only after a blocking
 * finishLoading.
 */
package app.assets2;

import app.asset.AssetCache;
import app.media.LogUtil;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import loaders.SkeletonLoader;
import app.assettypes.SpineAssetImpl;
import loading.LoadTracker;

// Loads encrypted spine assets (.skel) via SkeletonLoader.
public final class EncryptedSpinePhaseLoader extends SpineLoader {

    public EncryptedSpinePhaseLoader(AssetManager assetManager, LoadTracker loadTracker) {
        super(assetManager, loadTracker);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String assetName, boolean withDependencies) {
        String resolvedPath = normalizePath(assetName);
        loadSpine2(resolvedPath);
        if (withDependencies) {
            assetManager.finishLoading();
            return (T) assetManager.get(resolvedPath, SpineAssetImpl.class);
        }
        return null;
    }

    @Override
    public boolean loadSpine(String filePath) {
        LogUtil.logInfo("EncryptedSpinePhaseLoader.loadSpineDatas() - path=" + filePath);

        // Returns false straight away when canLoad rejects the folder, leaving it unmarked.
        if (!canLoad(filePath)) return false;

        onLoading(filePath);

        FileHandle assetFile = resolve(filePath);
        FileHandle[] skelFiles = assetFile.list(".skel");

        // The result tracks only the last skeleton handled. An already loaded last file makes it
        // false, even if earlier files were queued.
        boolean flag = false;
        if (skelFiles != null && skelFiles.length > 0) {
            for (int i = 0; i < skelFiles.length; i++) {
                String skelPath = skelFiles[i].path();
                addDependency(filePath, skelPath);
                flag = loadSpine2(skelPath);
            }
        }
        return flag;
    }

    public boolean loadSpine2(String filePath) {
        if (!assetManager.isLoaded(filePath, SpineAssetImpl.class)) {
            SkeletonLoader.SkeletonLoaderParameters params = new SkeletonLoader.SkeletonLoaderParameters();
            params.key = AssetCache.idSeed;
            // The skeleton path is the same path used as the manager key.
            params.skeletonPath = filePath;
            // The atlas is found by swapping .skel for .atlas. For example, spine/hero/hero.skel
            // gives spine/hero/hero.atlas; replace swaps every occurrence in the path.
            params.atlasPath = filePath.replace(".skel", ".atlas");
            assetManager.load(filePath, SpineAssetImpl.class, params);
            return true;
        }
        return false;
    }
}
