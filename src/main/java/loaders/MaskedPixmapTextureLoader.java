/*
 * Produces a MaskedTexture from an enciphered image and an enciphered mask that supplies its
 * alpha. loadAsync deciphers and merges them into the shared holder, then loadSync builds the
 * texture on the rendering thread. The texture data always keeps the merged pixmap's own format
 * and never generates mipmaps.
 */
package loaders;

import app.assettypes.MaskedTexture;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.Array;
import app.media.PixmapUtil;

/**
 * 用于加载{@link MaskedTexture}，添加一个mask图以提供透明通道信息
 */
public final class MaskedPixmapTextureLoader extends AsynchronousAssetLoader<MaskedTexture, MaskedPixmapTextureLoader.MaskedPixmapTextureLoaderParameters> {

    /**
     * Passes texture data from loadAsync to the next loadSync; because the instance is reused,
     * each load overwrites it.
     */
    public final PixmapTextureHolder holder = new PixmapTextureHolder();

    public MaskedPixmapTextureLoader(InternalFileHandleResolver resolver) {
        super(resolver);

    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, MaskedPixmapTextureLoaderParameters parameter) {
        Pixmap pixmap= PixmapDecipher.decipherPixmap2(file,parameter.key);
        //读取mask
        FileHandle maskHandle=resolve(parameter.maskPath);
        Pixmap maskPixmap=PixmapDecipher.decipherPixmap2(maskHandle,parameter.key);

        Pixmap pixmap2 = PixmapUtil.mergeAlpha(pixmap, maskPixmap);

        // A null format keeps the merged pixmap's format, no mipmaps are generated, and the final
        // false leaves the pixmap for the texture to use without disposing it.
        holder.textureData = new PixmapTextureData(pixmap2, null, false, false);

        pixmap.dispose();
        maskPixmap.dispose();
    }

    @Override
    public MaskedTexture loadSync(AssetManager manager, String fileName, FileHandle file, MaskedPixmapTextureLoaderParameters parameter) {
        PixmapTextureHolder handle = holder;
        MaskedTexture texture = null;
        if (handle == null) {
            texture = null;
        } else {
            texture = new MaskedTexture(handle.textureData);

            if (parameter != null) {
                // The parameter filters and wraps are final, so every texture loaded here gets
                // Nearest filtering and ClampToEdge wrapping.
                texture.setFilter(parameter.minFilter, parameter.magFilter);
                texture.setWrap(parameter.uWrap, parameter.vWrap);
            }
        }
        return texture;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, MaskedPixmapTextureLoaderParameters parameter) {
        return null;
    }

    static public final class MaskedPixmapTextureLoaderParameters extends AssetLoaderParameters<MaskedTexture> {
        public String key;
        public String maskPath;

        /** filters to be applied to the texture **/
        public final TextureFilter minFilter = TextureFilter.Nearest, magFilter = minFilter;
        /**
         * vWrap is initialised from uWrap, so both axes clamp to the edge.
         */
        public final TextureWrap uWrap = TextureWrap.ClampToEdge, vWrap = uWrap;
    }

    public static final class PixmapTextureHolder{
        public PixmapTextureData textureData;
    }
}
