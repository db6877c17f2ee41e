/*
 * Loads a Spine skeleton from binary data whose region images come from a FilteredTextureAtlas.
 * getDependencies queues the atlas with the forwarded key. load, which runs afterward, fetches the
 * atlas, reads the skeleton file named in the parameters and bundles atlas, file and data into a
 * SpineAssetImpl. The skeleton path comes from the parameters, not from the asset's own file name.
 */
package loaders;

import app.assettypes.FilteredTextureAtlas;
import app.assettypes.SpineAssetImpl;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;

public final class SkeletonLoader extends SynchronousAssetLoader<SpineAssetImpl, SkeletonLoader.SkeletonLoaderParameters> {
    public SkeletonLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public final SpineAssetImpl load(AssetManager assetManager, String fileName, FileHandle file, SkeletonLoaderParameters parameter) {
        // The atlas has to be loaded already under atlasPath, which getDependencies arranges.
        FilteredTextureAtlas atlas = assetManager.get(parameter.atlasPath, FilteredTextureAtlas.class);

        // Resolved through this loader's resolver, independent of the file handle passed in.
        FileHandle skeletonFile = resolve(parameter.skeletonPath);

        // SkeletonBinary looks up attachment regions in the atlas; a scale of 1 keeps skeleton
        // coordinates as authored.
        SkeletonBinary eLoader = new SkeletonBinary(atlas);
        eLoader.setScale(1.0f);

        if (skeletonFile == null) {
            throw new IllegalArgumentException("file cannot be null.");
        }
        SkeletonData skeletonData = eLoader.readSkeletonData(skeletonFile.read());
        // The skeleton is named after its file, e.g. "hero.skel" gives "hero".
        skeletonData.setName(skeletonFile.nameWithoutExtension());

        SpineAssetImpl asset = new SpineAssetImpl();
        asset.atlas = atlas;
        asset.skeletonFile = skeletonFile;
        asset.skeletonData = skeletonData;

        return asset;
    }

    @Override
    public final Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SkeletonLoaderParameters parameter) {
        Array<AssetDescriptor> ad=null;
        // No atlas is queued when the parameters or atlasPath are missing.
        if(parameter!=null && parameter.atlasPath !=null){
            ad=new Array<AssetDescriptor>();
            FilteredTextureAtlasLoader.FilteredTextureAtlasLoaderParameters param=new FilteredTextureAtlasLoader.FilteredTextureAtlasLoaderParameters();
            param.key =parameter.key;
            AssetDescriptor e=new AssetDescriptor<>(parameter.atlasPath,FilteredTextureAtlas.class,param);
            ad.add(e);
        }
        return ad;
    }

    static public final class SkeletonLoaderParameters extends AssetLoaderParameters<SpineAssetImpl> {

        public String key;
        public String atlasPath;//贴图文件路径，该资料将会从此贴图文件中获取
        public String skeletonPath;//骨骼文件路径

    }

}
