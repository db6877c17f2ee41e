/*
 * Builds and owns the game's asset-loading stack. That stack is one AssetManager with a custom
 * loader per asset type, phase loaders that all share that manager and a single LoadTracker, and
 * disposable runtime caches for regions, Spine actors, particle effects, actions and resources.
 * getInstance keeps one instance in ServiceRegistry. dispose tears these down in order and then
 * disposes whatever was put in the caches map.
 */
package app.asset;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;
import com.lorrolix.common.entity.ActionDefine;

import app.media.LogUtil;
import app.resources.LoadedAssets;
import app.resources.ResourceErrorLogger;
import app.resources.ResourceLoader;

import app.assets.ActionCache;
import app.assets.ParticleEffectCache;
import app.assets.ResourceCache;
import app.assets.SpineActorCache;
import app.assets.UiFactory;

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

import app.text.DynamicFont;

import loading.LoadTracker;
import app.data.AnimationData;

import com.esotericsoftware.spine.SkeletonRenderer;

import region.AssetLoaderStub;
import region.AtlasRegionLoader;
import region.SpineRegionLoader;
import region.TextureRegionLoader;

import loaders.ActionLoader;
import loaders.AnimationLoader;
import loaders.TextureAtlasLoader;
import loaders.MaskedPixmapTextureLoader;
import loaders.MaskedFormatPixmapTextureLoader;
import loaders.ParticleEffectLoader;
import loaders.SkeletonLoader;
import loaders.FilteredTextureAtlasLoader;
import loaders.PixmapTextureLoader;
import app.loaders.ImageTextureLoader;
import app.loaders.SpineAssetLoader;
import app.loaders.UiLayoutLoader;
import app.loaders.DynamicFontLoader;

import app.assettypes.CustomParticleEffect;
import app.assettypes.FilteredTextureAtlas;
import app.assettypes.FormatTexture;
import app.assettypes.ImageTexture;
import app.assettypes.MaskedTexture;
import app.assettypes.PlainTexture;
import app.assettypes.SpineAsset;
import app.assettypes.SpineAssetImpl;
import app.assettypes.TextureAtlas2;
import app.assettypes.UiLayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class AssetCache implements Disposable {
    /**
     * Every asset path is resolved as an internal file; this one resolver is shared by the
     * AssetManager and by every custom loader built in the constructor.
     */
    public static final InternalFileHandleResolver internalResolver = new InternalFileHandleResolver();
    public static String idSeed = "0123456789101112";
    public static final String EMPTY = "";
    /** The game_name of config.properties, set when the game starts. */
    public static String gameName;
    /**
     * Extra disposables keyed by any object. dispose calls dispose on each non-null value and then
     * empties the map; a value that is not Disposable makes only its own entry fail.
     */
    public final HashMap caches = new HashMap();
    public final ResourceLoader assetRegistry;
    public final LoadedAssets loadQueue;
    public final UiFactory textureCache;
    public final UiFactory soundCache;
    public final UiFactory particleCache;
    public final SpineActorCache musicCache;
    public final ParticleEffectCache effectCache;
    public final ActionCache streamCache;
    public final ResourceCache bundleCache;

    /**
     * Construction order matters here. The AssetManager and LoadTracker must exist before the
     * phase loaders, which capture both, and the loaders must exist before loaderByType is filled
     * with those same instances.
     */
    public AssetCache() {
        InternalFileHandleResolver internalFileHandleResolver = internalResolver;
        ResourceLoader resourceLoader = new ResourceLoader();

        ///////// ResourceLoader init /////////
        {
            // loaderByType init
            {
                // Maps an asset class to the phase loader that handles it; it is attached to the
                // ResourceLoader now but filled only at the end of this block.
                HashMap hashMap = new HashMap();
                resourceLoader.loaderByType = hashMap;

                // assetManager init
                {
                    AssetManager assetManager = new AssetManager(internalFileHandleResolver);
                    resourceLoader.assetManager = assetManager;

                    // loadTracker init
                    {
                        // One tracker, with a map of dependencies and sets of loading and loaded
                        // assets, is shared by every phase loader below, so they all see the same
                        // load state.
                        LoadTracker loadTracker = new LoadTracker();
                        loadTracker.dependencies = new HashMap();
                        loadTracker.loading = new HashSet();
                        loadTracker.loaded = new HashSet();

                        resourceLoader.loadTracker = loadTracker;

                        // load hardcoded assetLoaders
                        assetManager.setLoader(ImageTexture.class, new ImageTextureLoader(internalFileHandleResolver));
                        // Each setLoader call binds an asset class to the AssetManager loader that
                        // reads it, and a later call for the same class would replace it. Music,
                        // Sound, BitmapFont and I18NBundle get no custom binding, so loads of
                        // those types through this manager use its built-in loaders.
                        assetManager.setLoader(PlainTexture.class, new PixmapTextureLoader(internalFileHandleResolver));
                        assetManager.setLoader(FormatTexture.class, new MaskedFormatPixmapTextureLoader(internalFileHandleResolver));
                        assetManager.setLoader(FilteredTextureAtlas.class, new FilteredTextureAtlasLoader(internalFileHandleResolver));
                        assetManager.setLoader(TextureAtlas2.class, new TextureAtlasLoader(internalFileHandleResolver));
                        assetManager.setLoader(MaskedTexture.class, new MaskedPixmapTextureLoader(internalFileHandleResolver));
                        assetManager.setLoader(CustomParticleEffect.class, new ParticleEffectLoader(internalFileHandleResolver));
                        assetManager.setLoader(SpineAsset.class, new SpineAssetLoader(internalFileHandleResolver));
                        assetManager.setLoader(SpineAssetImpl.class, new SkeletonLoader(internalFileHandleResolver));
                        assetManager.setLoader(ActionDefine.class, new ActionLoader(internalFileHandleResolver));
                        assetManager.setLoader(AnimationData.class, new AnimationLoader(internalFileHandleResolver));
                        assetManager.setLoader(UiLayout.class, new UiLayoutLoader(internalFileHandleResolver));
                        assetManager.setLoader(DynamicFont.class, new DynamicFontLoader(internalFileHandleResolver));

                        // init specialized loaders
                        assetManager.setErrorListener(new ResourceErrorLogger());
                        // Registers this manager with Texture, so libGDX can reload managed
                        // textures through it after the GL context is lost.
                        Texture.setAssetManager(assetManager);

                        // Each phase loader gets the same manager and tracker, so assets queued by
                        // one loader are tracked together with those queued by the others.
                        resourceLoader.textureLoader = new EncryptedTextureAtlasPhaseLoader(assetManager, loadTracker);
                        resourceLoader.textureImageLoader = new EncryptedCombinedTexturePhaseLoader(assetManager, loadTracker);
                        resourceLoader.spineLoader = new EncryptedSpinePhaseLoader(assetManager, loadTracker);
                        resourceLoader.particleEffectLoader = new EncryptedParticlePhaseLoader(assetManager, loadTracker);
                        resourceLoader.musicLoader = new MusicLoader(assetManager, loadTracker);
                        resourceLoader.soundLoader = new SoundLoader(assetManager, loadTracker);
                        resourceLoader.bitmapFontLoader = new FontPhaseLoader(assetManager, loadTracker);
                        resourceLoader.freeBitmapFontLoader = new FreeFontLoader(assetManager, loadTracker);
                        resourceLoader.i18nLoader = new I18nBundleLoader(assetManager, loadTracker);
                        resourceLoader.uiLoader = new UiLoader(assetManager, loadTracker);
                        resourceLoader.animationLoader = new AnimationPhaseLoader(assetManager, loadTracker);
                        resourceLoader.actionLoader = new ActionPhaseLoader(assetManager, loadTracker);

                        // populate loaderByType
                        hashMap.put(Texture.class, resourceLoader.textureLoader);
                        // Several classes share one loader. Texture and both atlas types go to
                        // textureLoader, ImageTexture and MaskedTexture go to textureImageLoader,
                        // the two Spine types go to spineLoader, and the two particle types go to
                        // particleEffectLoader. A lookup by any class in a group reaches the same
                        // instance.
                        hashMap.put(TextureAtlas2.class, resourceLoader.textureLoader);
                        hashMap.put(FilteredTextureAtlas.class, resourceLoader.textureLoader);
                        hashMap.put(ImageTexture.class, resourceLoader.textureImageLoader);
                        hashMap.put(MaskedTexture.class, resourceLoader.textureImageLoader);
                        hashMap.put(SpineAsset.class, resourceLoader.spineLoader);
                        hashMap.put(SpineAssetImpl.class, resourceLoader.spineLoader);
                        hashMap.put(com.badlogic.gdx.graphics.g2d.ParticleEffect.class, resourceLoader.particleEffectLoader);
                        hashMap.put(CustomParticleEffect.class, resourceLoader.particleEffectLoader);
                        hashMap.put(Music.class, resourceLoader.musicLoader);
                        hashMap.put(Sound.class, resourceLoader.soundLoader);
                        hashMap.put(BitmapFont.class, resourceLoader.bitmapFontLoader);
                        hashMap.put(DynamicFont.class, resourceLoader.freeBitmapFontLoader);
                        hashMap.put(ActionDefine.class, resourceLoader.actionLoader);
                        hashMap.put(AnimationData.class, resourceLoader.animationLoader);
                        hashMap.put(UiLayout.class, resourceLoader.uiLoader);
                        hashMap.put(I18NBundle.class, resourceLoader.i18nLoader);

                    }

                }
            }
        }
        // The ResourceLoader is stored in the field only after the loader map and every loader are
        // in place.
        this.assetRegistry = resourceLoader;

        ////////// LoadedAssets init //////////
        LoadedAssets loadedAssets = new LoadedAssets();
        // Starts with room for 6 disposables; the libGDX Array grows past that as more are added.
        loadedAssets.disposables = new Array<Disposable>(6);
        this.loadQueue = loadedAssets;

        ///////// Disposable Caches /////////
        {
            // one stub is shared by the three factories
            AssetLoaderStub assetLoaderStub = new AssetLoaderStub();
            // Each region loader gets its own region map, so regions cached by one factory are not
            // visible to the other two.
            AtlasRegionLoader atlasRegionLoader = new AtlasRegionLoader();
            atlasRegionLoader.regionCache = new HashMap();
            // Holds the UiFactory built on atlas regions; soundCache below wraps texture regions
            // and particleCache wraps Spine regions.
            this.textureCache = new UiFactory(atlasRegionLoader, assetLoaderStub);
            TextureRegionLoader textureRegionLoader = new TextureRegionLoader();
            textureRegionLoader.regionCache = new HashMap();
            this.soundCache = new UiFactory(textureRegionLoader, assetLoaderStub);
            SpineRegionLoader spineRegionLoader = new SpineRegionLoader();
            spineRegionLoader.regionCache = new HashMap();
            this.particleCache = new UiFactory(spineRegionLoader, assetLoaderStub);
            // Spine actor cache: a SkeletonRenderer plus separate ObjectMaps for skeleton data and
            // for pools.
            SpineActorCache spineActorCache = new SpineActorCache();
            spineActorCache.loader = new SkeletonRenderer();
            spineActorCache.spineDatas = new ObjectMap();
            spineActorCache.pools = new ObjectMap();
            this.musicCache = spineActorCache;
            // The remaining caches each start with empty maps: particle-effect pools, action
            // definitions, and two resource entry maps.
            ParticleEffectCache particleEffectCache = new ParticleEffectCache();
            particleEffectCache.pools = new ObjectMap();
            this.effectCache = particleEffectCache;
            ActionCache actionCache = new ActionCache();
            actionCache.defines = new HashMap();
            this.streamCache = actionCache;
            ResourceCache resourceCache = new ResourceCache();
            resourceCache.primaryEntries = new HashMap();
            resourceCache.secondaryEntries = new HashMap();
            this.bundleCache = resourceCache;
        }
    }

    /**
     * Returns the instance registered in ServiceRegistry. If none is registered, it builds one and
     * registers it, so later calls reuse that instance.
     */
    public static AssetCache getInstance() {
        AssetCache assetCache = ServiceRegistry.get(AssetCache.class);
        if (assetCache == null) {
            assetCache = new AssetCache();
            ServiceRegistry.register(AssetCache.class, assetCache);
        }
        return assetCache;
    }

    /**
     * Releases the loader stack, then the loaded-asset list, then the Spine, particle, action and
     * resource caches, and last the entries of the caches map.
     */
    @Override
    public final void dispose() {
        this.assetRegistry.dispose();
        this.loadQueue.dispose();
        this.textureCache.getClass();
        this.soundCache.getClass();
        this.particleCache.getClass();
        this.musicCache.dispose();
        this.effectCache.dispose();
        this.streamCache.dispose();
        this.bundleCache.dispose();
        HashMap hashMap = this.caches;
        // Logs the entry count before anything is disposed; for example, three entries give
        // "Dispose Caches[3]".
        LogUtil.logInfo("Dispose Caches[" + hashMap.size() + "]");
        try {
            // The loop runs over a copy of the entries, so a dispose call that adds or removes
            // entries in caches cannot break it.
            for (Map.Entry entry : new HashSet<Map.Entry>(hashMap.entrySet())) {
                LogUtil.logInfo("Dispose[" + entry.getKey() + "]:[" + entry.getValue() + "]");
                if (entry.getValue() != null) {
                    // Each entry has its own try. A failing dispose, or a value that is not
                    // Disposable, is printed, and the remaining entries are still disposed.
                    try {
                        ((Disposable) entry.getValue()).dispose();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // The map is cleared even when some disposals failed, so a second dispose does not reach
        // the same values again.
        hashMap.clear();
    }
}
