/*
 * Synchronously turns one file into AnimationData by handing all parsing to
 * AnimationParser.parseAnimation. It depends on no other assets, and any failure is logged and
 * yields a null result.
 */
package loaders;

import app.data.AnimationData;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import media.AnimationParser;

/**
 * 加载一个AnimationData
 */
public final class AnimationLoader extends SynchronousAssetLoader<AnimationData, AnimationLoader.AnimationLoaderParameters> {
    public AnimationLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public final AnimationData load(AssetManager assetManager, String fileName, FileHandle file, AnimationLoaderParameters parameter) {
        AnimationData ad=null;
        try {
            // The parser receives the file handle itself, so both reading and decoding happen
            // inside it.
            ad = AnimationParser.parseAnimation(file);
            String name=parameter!=null?parameter.name:null;
        } catch (Exception e) {
            // Errors are caught here rather than rethrown, so a bad file is reported through the
            // application log and load returns null instead of throwing.
            Gdx.app.error("AnimationLoader","load() - fileName="+fileName+",error,e="+e.getMessage(),e);
            ad=null;
        }
        return ad;
    }

    @Override
    public final Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AnimationLoaderParameters parameter) {
        // Returning null tells the asset manager that nothing has to be loaded before this asset.
        return null;
    }

    static public final class AnimationLoaderParameters extends AssetLoaderParameters<AnimationData> {
        public String name;
    }

}
