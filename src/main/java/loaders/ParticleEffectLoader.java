/*
 * Loads a CustomParticleEffect either from images next to the effect file or from a
 * FilteredTextureAtlas. When atlasPath is set, getDependencies queues that atlas with the
 * forwarded key. load, which runs afterward, then fetches the already loaded atlas and builds the
 * effect from it. Otherwise no dependency is queued and the effect file's directory is used.
 */
package loaders;

import app.assettypes.CustomParticleEffect;
import app.assettypes.FilteredTextureAtlas;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

/**
 * 加载一个ParticleEffect
 */
public final class ParticleEffectLoader extends SynchronousAssetLoader<CustomParticleEffect, ParticleEffectLoader.ParticleEffectLoaderParameters> {
    public ParticleEffectLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public final CustomParticleEffect load(AssetManager assetManager, String fileName, FileHandle file, ParticleEffectLoaderParameters parameter) {
        CustomParticleEffect ce=new CustomParticleEffect();
        // This is the same condition getDependencies checks, so the atlas is fetched only when it
        // was queued.
        if(parameter!=null && parameter.atlasPath !=null){
            FilteredTextureAtlas atlas=assetManager.get(parameter.atlasPath, FilteredTextureAtlas.class);
            ce.load(file,atlas,null);
        }else{
            ce.load(file,file.parent());
        }
        return ce;
    }

    @Override
    public final Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ParticleEffectLoaderParameters parameter) {
        // Stays null, meaning no dependencies, when there are no parameters or no atlas path.
        Array<AssetDescriptor> ad=null;
        if(parameter!=null && parameter.atlasPath !=null){
            ad=new Array<AssetDescriptor>();
            FilteredTextureAtlasLoader.FilteredTextureAtlasLoaderParameters param=new FilteredTextureAtlasLoader.FilteredTextureAtlasLoaderParameters();
            // The key reaches FilteredTextureAtlasLoader, which forwards it to each page texture
            // for deciphering.
            param.key =parameter.key;
            AssetDescriptor e=new AssetDescriptor<>(parameter.atlasPath,FilteredTextureAtlas.class,param);
            ad.add(e);
        }
        return ad;
    }

    static public final class ParticleEffectLoaderParameters extends AssetLoaderParameters<CustomParticleEffect> {

        public String key;//键
        public String atlasPath;//贴图文件路径，该资料将会从此贴图文件中获取

    }

}
