/*
 * Queues an encrypted combined texture together with its mask file as a MaskedTexture. loadTexture
 * checks canLoad, marks the path as loading, and maps it to a file path with normalizePath. It
 * records that file as a dependency and passes it to loadEncryptedTexture. get maps a name the
 * same way and can block until the texture is ready.
 */
package app.assets2;

import app.asset.AssetCache;
import app.media.LogUtil;
import com.badlogic.gdx.assets.AssetManager;
import loaders.MaskedPixmapTextureLoader;
import app.assettypes.MaskedTexture;
import loading.LoadTracker;

// Loads encrypted combined textures (.bat) with mask files via MaskedPixmapTextureLoader.
public final class EncryptedCombinedTexturePhaseLoader extends TextureLoader {

    public EncryptedCombinedTexturePhaseLoader(AssetManager assetManager, LoadTracker loadTracker) {
        super(assetManager, loadTracker);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String assetName, boolean withDependencies) {
        String resolvedPath = normalizePath(assetName);
        loadEncryptedTexture(resolvedPath);
        if (withDependencies) {
            assetManager.finishLoading();
            return (T) assetManager.get(resolvedPath, MaskedTexture.class);
        }
        return null;
    }

    @Override
    public boolean loadTexture(String assetPath) {
        LogUtil.logInfo("loadEncryptedCombinedTextureImage() - path=" + assetPath);
        // A rejected path returns false without marking anything as loading.
        if (!canLoad(assetPath)) return false;

        onLoading(assetPath);

        String resolvedPath = normalizePath(assetPath);
        addDependency(assetPath, resolvedPath);
        return loadEncryptedTexture(resolvedPath);
    }

    public boolean loadEncryptedTexture(String filePath) {
        // Returns true only when a new load is queued; an already loaded texture returns false.
        if (!assetManager.isLoaded(filePath, MaskedTexture.class)) {
            MaskedPixmapTextureLoader.MaskedPixmapTextureLoaderParameters params =
                    new MaskedPixmapTextureLoader.MaskedPixmapTextureLoaderParameters();
            // The mask sits beside the texture with .mask in place of .bat. For example,
            // image/bg.bat pairs with image/bg.mask.
            params.maskPath = filePath.replace(".bat", ".mask");
            // The loader's key is taken from AssetCache.idSeed at the moment the load is queued.
            params.key = AssetCache.idSeed;

            if (!assetManager.isLoaded(filePath, MaskedTexture.class)) {
                assetManager.load(filePath, MaskedTexture.class, params);
                return true;
            }
            return false;
        }
        return false;
    }
}
