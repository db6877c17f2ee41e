/*
 * Queues every .p particle effect in a folder as a CustomParticleEffect. loadParticle checks
 * canLoad and marks the folder as loading. It lists the .p files directly inside the folder,
 * records each one as a dependency of the folder, and queues it through loadParticle2. get
 * resolves a single effect name the same way and optionally waits for the manager to finish.
 */
package app.assets2;

import app.asset.AssetCache;
import app.media.LogUtil;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import loaders.ParticleEffectLoader;
import app.assettypes.CustomParticleEffect;
import loading.LoadTracker;

// Loads particle effect (.p) assets via ParticleEffectLoader.
public final class EncryptedParticlePhaseLoader extends ParticleLoader {

    public EncryptedParticlePhaseLoader(AssetManager assetManager, LoadTracker loadTracker) {
        super(assetManager, loadTracker);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(String assetName, boolean withDependencies) {
        String resolvedPath = normalizePath(assetName);
        loadParticle2(resolvedPath);
        if (withDependencies) {
            assetManager.finishLoading();
            return (T) assetManager.get(resolvedPath, CustomParticleEffect.class);
        }
        return null;
    }

    @Override
    public boolean loadParticle(String assetPath) {
        LogUtil.logInfo("EncryptParticlePhaseLoader.loadParticlesEffects() - path=" + assetPath);

        // A rejected folder is neither marked as loading nor listed, and the call returns false.
        if (!canLoad(assetPath)) return false;

        onLoading(assetPath);

        FileHandle assetFile = resolve(assetPath);
        FileHandle[] pFiles = assetFile.list(".p");

        // flag is replaced on every pass, so it reports only whether the last .p file was newly
        // queued.
        boolean flag = false;
        if (pFiles != null && pFiles.length > 0) {
            for (int i = 0; i < pFiles.length; i++) {
                String filePath = pFiles[i].path();
                addDependency(assetPath, filePath);
                flag = loadParticle2(filePath);
            }
        }
        return flag;
    }

    public boolean loadParticle2(String filePath) {
        // Already loaded effects are skipped and return false.
        if (!assetManager.isLoaded(filePath, CustomParticleEffect.class)) {
            ParticleEffectLoader.ParticleEffectLoaderParameters params =
                    new ParticleEffectLoader.ParticleEffectLoaderParameters();
            // Every effect is queued with the same fixed atlas path, particle/particle.atlas,
            // whatever folder it came from.
            params.atlasPath = "particle/particle.atlas";
            // The key handed to the particle loader is read from AssetCache.idSeed.
            params.key = AssetCache.idSeed;
            assetManager.load(filePath, CustomParticleEffect.class, params);
            return true;
        }
        return false;
    }
}
