/*
 * Queues encrypted texture atlases as FilteredTextureAtlas assets. A bare name becomes a path by
 * appending .atlas, and normalizeName prefixes image/. loadRaw checks canLoad and marks the name
 * as loading. It records the .atlas path as a dependency of the name, then queues it through
 * loadTextureAtlas. get queues the same path and, when withDependencies is set, blocks until the
 * manager is done.
 */
package app.assets2;

import app.asset.AssetCache;
import app.media.LogUtil;
import com.badlogic.gdx.assets.AssetManager;
import loaders.FilteredTextureAtlasLoader;
import app.assettypes.FilteredTextureAtlas;
import loading.LoadTracker;

// Loads encrypted texture atlas (.atlas) files via FilteredTextureAtlasLoader.
public class EncryptedTextureAtlasPhaseLoader extends RawLoader {

    public EncryptedTextureAtlasPhaseLoader(AssetManager assetManager, LoadTracker loadTracker) {
        super(assetManager, loadTracker);
    }

    @Override
    public final String normalizePath(String assetName) {
        // For example, ui/main becomes ui/main.atlas; the name must not already carry the suffix,
        // or it would be doubled.
        return assetName + ".atlas";
    }

    @Override
    public final String normalizeName(String assetPath) {
        return "image/" + assetPath;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String assetName, boolean withDependencies) {
        String resolvedPath = normalizePath(assetName);
        loadTextureAtlas(resolvedPath);
        if (withDependencies) {
            assetManager.finishLoading();
            return (T) assetManager.get(resolvedPath, FilteredTextureAtlas.class);
        }
        return null;
    }

    @Override
    public final boolean loadRaw(String assetPath) {
        LogUtil.logInfo("EncryptedTextureAtlasPhaseLoader.loadTextureResources() - path=" + assetPath);

        // Returns false without marking or queuing when canLoad rejects the name.
        if (!canLoad(assetPath)) return false;

        onLoading(assetPath);

        // The dependency links the bare name to the concrete .atlas file that is queued just
        // below.
        String resolvedPath = normalizePath(assetPath);
        addDependency(assetPath, resolvedPath);
        return loadTextureAtlas(resolvedPath);
    }

    public boolean loadTextureAtlas(String filePath) {
        // Returns true only when this call queued the atlas; an atlas that is already loaded gives
        // false.
        if (!assetManager.isLoaded(filePath, FilteredTextureAtlas.class)) {
            FilteredTextureAtlasLoader.FilteredTextureAtlasLoaderParameters params =
                    new FilteredTextureAtlasLoader.FilteredTextureAtlasLoaderParameters();
            // The atlas loader receives AssetCache.idSeed as its key.
            params.key = AssetCache.idSeed;
            assetManager.load(filePath, FilteredTextureAtlas.class, params);
            return true;
        }
        return false;
    }
}
