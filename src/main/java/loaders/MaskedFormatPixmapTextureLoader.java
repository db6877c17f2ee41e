/*
 * Builds a FormatTexture from two enciphered image files: the main image and a mask that supplies
 * the alpha channel. loadAsync deciphers both with the same key, merges them and parks the result
 * in the holder. loadSync, which the asset manager runs afterward on the rendering thread, turns
 * that data into the texture and applies the filter and wrap settings. One holder serves every
 * load through this instance, so loads must run one at a time.
 */
package loaders;

import app.assettypes.FormatTexture;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.Array;
import app.media.PixmapUtil;

/**
 * 用于加载{@link FormatTexture}，添加一个mask图以提供透明通道信息
 */
public final class MaskedFormatPixmapTextureLoader extends AsynchronousAssetLoader<FormatTexture, MaskedFormatPixmapTextureLoader.MaskedFormatPixmapTextureLoaderParameters> {

    /**
     * Carries texture data from loadAsync to the loadSync that follows; each new loadAsync
     * overwrites it.
     */
    public final PixmapTextureHolder holder = new PixmapTextureHolder();

    public MaskedFormatPixmapTextureLoader(InternalFileHandleResolver resolver) {
        super(resolver);

    }

    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, MaskedFormatPixmapTextureLoaderParameters parameter) {
        Format format = null;
        boolean genMipMaps = false;
        if (parameter != null) {
            format = parameter.format;
            genMipMaps = parameter.useMipMaps;
        }

        // The main image and the mask are deciphered with the same key.
        Pixmap pixmap=PixmapDecipher.decipherPixmap2(file,parameter.key);
        //读取mask
        FileHandle maskHandle=resolve(parameter.maskPath);
        Pixmap maskPixmap=PixmapDecipher.decipherPixmap2(maskHandle,parameter.key);

        Pixmap pixmap2 = PixmapUtil.mergeAlpha(pixmap, maskPixmap);

        // The final false means the texture data does not dispose the merged pixmap after upload.
        holder.textureData = new PixmapTextureData(pixmap2, format, genMipMaps, false);

        // Pixmap memory is native and is not garbage collected, so the two source images are
        // disposed explicitly once merging is done.
        pixmap.dispose();
        maskPixmap.dispose();
    }

    @Override
    public FormatTexture loadSync(AssetManager manager, String fileName, FileHandle file, MaskedFormatPixmapTextureLoaderParameters parameter) {
        PixmapTextureHolder handle = holder;
        FormatTexture texture = null;
        if (handle == null) {
            texture = null;
        } else {
            texture = new FormatTexture(handle.textureData);

            if (parameter != null) {
                // Filters are Nearest unless the caller overrides them, as TextureAtlasLoader does
                // with Linear. Wrap is always ClampToEdge because those fields are final.
                texture.setFilter(parameter.minFilter, parameter.magFilter);
                texture.setWrap(parameter.uWrap, parameter.vWrap);
            }
        }
        return texture;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, MaskedFormatPixmapTextureLoaderParameters parameter) {
        return null;
    }

    static public final class MaskedFormatPixmapTextureLoaderParameters extends AssetLoaderParameters<FormatTexture> {
        public String key;
        public String maskPath;
        /** the format of the final Texture. Uses the source images format if null **/
        public Format format = null;
        /** whether to generate mipmaps **/
        public boolean useMipMaps = false;
        /** The texture min/mag filter **/
        public TextureFilter minFilter = TextureFilter.Nearest, magFilter = TextureFilter.Nearest;
        public final TextureWrap uWrap = TextureWrap.ClampToEdge, vWrap = TextureWrap.ClampToEdge;
    }

    public static final class PixmapTextureHolder{
        public PixmapTextureData textureData;
    }
}
