/*
 * Loads a TextureAtlas2 whose page images are masked textures. getDependencies parses the pack
 * file into the atlasData field and queues one FormatTexture per page, each with a matching mask
 * file. load then attaches the loaded textures to their pages and builds the atlas.
 * getDependencies runs before load and the parsed data lives on the loader instance, so loads of
 * two atlases must not interleave.
 */
package loaders;

import app.assettypes.FormatTexture;
import app.assettypes.TextureAtlas2;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public final class TextureAtlasLoader extends SynchronousAssetLoader<TextureAtlas2, TextureAtlasLoader.TextureAtlasLoaderParameters> {
    public TextureAtlas.TextureAtlasData atlasData;

    public TextureAtlasLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public TextureAtlas2 load(AssetManager assetManager, String fileName, FileHandle file, TextureAtlasLoaderParameters parameter) {

        // Each page texture was queued under its forward-slash path, so backslashes are converted
        // before the lookup, e.g. "a\b.bat" becomes "a/b.bat".
        for (TextureAtlas.TextureAtlasData.Page page : atlasData.getPages()) {
            String realFileName=page.textureFile.path().replaceAll("\\\\", "/");
            page.texture = assetManager.get(realFileName, FormatTexture.class);
        }
        TextureAtlas2 atlas = new TextureAtlas2(atlasData);
        return atlas;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, TextureAtlasLoaderParameters parameter) {
        FileHandle imgDir = file.parent();
        if (parameter != null) {
            atlasData = new TextureAtlas.TextureAtlasData(file, imgDir, false);
        } else {
            atlasData = new TextureAtlas.TextureAtlasData(file, imgDir, false);
        }

        Array<AssetDescriptor> dependencies = new Array();

        for (TextureAtlas.TextureAtlasData.Page page : atlasData.getPages()) {
            //使用自定义的FormatTexture
            MaskedFormatPixmapTextureLoader.MaskedFormatPixmapTextureLoaderParameters params = new MaskedFormatPixmapTextureLoader.MaskedFormatPixmapTextureLoaderParameters();
            params.format = page.format;
            params.useMipMaps = page.useMipMaps;
            // Linear filtering replaces the Nearest default of the masked loader's parameters.
            params.minFilter = Texture.TextureFilter.Linear;
            params.magFilter = Texture.TextureFilter.Linear;
            params.key = null;
            // The mask sits next to the page image with ".bat" replaced by ".mask", e.g.
            // "ui/page1.bat" becomes "ui/page1.mask"; String.replace changes every occurrence, not
            // just the extension.
            params.maskPath =page.textureFile.path().replace(".bat",".mask");//.mask文件路径
            dependencies.add(new AssetDescriptor<FormatTexture>(page.textureFile, FormatTexture.class, params));
        }
        return dependencies;
    }

    static public final class TextureAtlasLoaderParameters extends AssetLoaderParameters<TextureAtlas2> {
    }
}
