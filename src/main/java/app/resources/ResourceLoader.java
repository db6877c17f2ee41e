/*
 * Wraps a libGDX AssetManager with one loader per asset type and a LoadTracker that records, per
 * group, which asset paths it pulled in. get finds the loader for a type, normalizes the name and
 * path, reuses an asset the manager already holds, and otherwise loads it through loadByUri.
 * unloadGroup and load drop a group's assets and tracking entries, and load then queues the
 * matching resources.xml entry again through ResourceRegistry.
 */
package app.resources;

import app.assets2.ActionPhaseLoader;
import app.assets2.AnimationPhaseLoader;
import app.assets2.EncryptedCombinedTexturePhaseLoader;
import app.assets2.EncryptedParticlePhaseLoader;
import app.assets2.EncryptedSpinePhaseLoader;
import app.assets2.EncryptedTextureAtlasPhaseLoader;
import app.assets2.FontPhaseLoader;
import app.assets2.FreeFontLoader;
import app.assets2.I18nBundleLoader;
import app.assets2.MusicLoader;
import app.assets2.SoundLoader;
import app.assets2.UiLoader;

import app.media.LogUtil;

import loading.LoadTracker;

import assets.AssetFilter;
import assets.AssetLoader;
import model.AssetTask;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.utils.Disposable;
import com.google.common.collect.AppUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class ResourceLoader
        implements Disposable {
    public AssetManager assetManager;
    public FileHandleResolver resolver;
    /**
     * Maps an asset Class to its AssetLoader; get and loadByUri return null for types missing from
     * this map.
     */
    public HashMap loaderByType;
    /**
     * Its dependencies map a group to the set of asset paths it pulled in, and its loading and
     * loaded sets hold group or path names.
     */
    public LoadTracker loadTracker;
    public EncryptedTextureAtlasPhaseLoader textureLoader;
    public EncryptedCombinedTexturePhaseLoader textureImageLoader;
    public MusicLoader musicLoader;
    public SoundLoader soundLoader;
    public EncryptedSpinePhaseLoader spineLoader;
    public EncryptedParticlePhaseLoader particleEffectLoader;
    public AnimationPhaseLoader animationLoader;
    public FontPhaseLoader bitmapFontLoader;
    public FreeFontLoader freeBitmapFontLoader;
    public I18nBundleLoader i18nLoader;
    public UiLoader uiLoader;
    public ActionPhaseLoader actionLoader;

    /**
     * Returns null when the type has no loader or when loading throws; both cases are logged, not
     * rethrown.
     */
    public final Object get(Class type, String name) {
        Object object = null;
        AssetLoader assetLoader = (AssetLoader) this.loaderByType.get(type);
        if (assetLoader != null) {
            String actualName = assetLoader.normalizeName(name);
            String path = assetLoader.normalizePath(actualName);
            // Reuse the asset if the manager already holds it
            if (AppUtils.isNotEmpty(path) && this.assetManager.isLoaded(path, type)) {
                object = this.assetManager.get(path, type);
            }
            // Reached when the path is empty or not yet loaded. Loading uses the normalized name
            // with sync set to true; the caller's raw name appears only in the error log.
            if (object == null) {
                try {
                    object = this.loadByUri(actualName, type, true);
                } catch (Exception exception) {
                    String typeName = String.valueOf(type);
                    String error = exception.toString();
                    LogUtil.logError(new StringBuilder("getResource() - name=").append(name).append(",type=").append(typeName).append(",error=").append(error).toString());
                    exception.printStackTrace();
                }
            }
        } else {
            LogUtil.logError("BaseLoader is null, type=" + type.getName());
        }
        return object;
    }

    /**
     * Returns null when no loader is registered for the type; otherwise it returns whatever the
     * loader's get gives for uri and sync, cast without a check.
     */
    public final <T> T loadByUri(String uri, Class<T> type, boolean sync) {
        Object object = null;
        LogUtil.logDebug(new StringBuilder().append(new StringBuilder().append(new StringBuilder().append("").append("ResourceLoader.loadResourceByUri() - uri=").toString()).append(uri).toString()).append(",type=").append(type).toString());
        AssetLoader assetLoader = (AssetLoader) this.loaderByType.get(type);
        if (assetLoader != null) {
            object = assetLoader.get(uri, sync);
        }
        return (T) object;
    }

    /**
     * Unloads each tracked path of the group that the manager still holds, then removes the group
     * from all three tracker collections. A group with no tracked paths still has its tracker
     * entries removed.
     */
    public final void unloadGroup(String group) {
        LoadTracker tracker = this.loadTracker;
        Set set = (Set) tracker.dependencies.get(group);
        if (set != null && set.size() > 0) {
            Iterator<String> iterator = set.iterator();
            while (iterator.hasNext()) {
                String path = iterator.next();
                if (!this.assetManager.isLoaded(path)) continue;
                this.assetManager.unload(path);
                LogUtil.logInfo(new StringBuilder().append(path).append(" unloaded.").toString());
            }
        }
        tracker.dependencies.remove(group);
        tracker.loading.remove(group);
        Set<String> loadedSet = tracker.loaded;
        loadedSet.remove(group);
    }

    /**
     * Loads a resources.xml entry again by its path (after a language change): what it loaded is
     * unloaded, then the entry is queued through the loader of its type.
     */
    public final void load(String path) {
        unloadGroup(path);
        ResourceRegistry registry = ResourceRegistry.getInstance();
        // Searches every group's task list and stops at the first task whose path matches; if none
        // matches, the group is still unloaded but nothing is queued.
        for (Object tasks : registry.resourcesByGroup.values()) {
            for (AssetTask task : (List<AssetTask>) tasks) {
                if (path.equals(task.path)) {
                    ((AssetFilter) registry.loadersByType.get(task.type)).accept(task);
                    return;
                }
            }
        }
    }

    @Override
    public final void dispose() {
        LogUtil.logInfo("ResouceLoader.dispose()");
        // Disposing the manager releases the assets it holds, and the tracker is then emptied so
        // no group is still recorded as loaded or loading.
        this.assetManager.dispose();
        LoadTracker tracker = this.loadTracker;
        tracker.dependencies.clear();
        tracker.loaded.clear();
        tracker.loading.clear();
    }
}
