/*
 * Loads a texture atlas in two phases that share the atlasData field. getDependencies parses the
 * pack file and queues one PlainTexture per page. load then attaches each loaded texture to its
 * page and builds a FilteredTextureAtlas. The asset manager calls getDependencies before load, and
 * the parsed data lives on the loader instance, so the calls for two atlases must not interleave.
 */
package loaders;

import app.assettypes.FilteredTextureAtlas;
import app.assettypes.PlainTexture;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;

public final class FilteredTextureAtlasLoader extends SynchronousAssetLoader<FilteredTextureAtlas, FilteredTextureAtlasLoader.FilteredTextureAtlasLoaderParameters> {
    /**
     * Written by getDependencies and read by load; it holds only the most recently parsed pack
     * file.
     */
    public TextureAtlas.TextureAtlasData atlasData;

    public FilteredTextureAtlasLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public FilteredTextureAtlas load(AssetManager assetManager, String fileName, FileHandle file, FilteredTextureAtlasLoaderParameters parameter){
        for (TextureAtlas.TextureAtlasData.Page page : atlasData.getPages()) {
            // Backslashes become forward slashes, e.g. "atlas\p1.png" turns into "atlas/p1.png",
            // so the lookup matches the forward-slash name the page texture was queued under.
            String realFileName=page.textureFile.path().replaceAll("\\\\","/");
            page.texture = assetManager.get(realFileName,PlainTexture.class);

        }
        FilteredTextureAtlas atlas = new FilteredTextureAtlas(atlasData);
        return atlas;
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, FilteredTextureAtlasLoaderParameters parameter) {
        // Page image paths in the pack file are resolved against the pack file's own directory,
        // without flipping y.
        FileHandle imgDir = file.parent();
        if (parameter != null) {
            atlasData = new TextureAtlas.TextureAtlasData(file, imgDir, false);
        } else {
            atlasData = new TextureAtlas.TextureAtlasData(file, imgDir, false);
        }

        Array<AssetDescriptor> dependencies = new Array();

        for (TextureAtlas.TextureAtlasData.Page page : atlasData.getPages()) {
            //使用自定义的PlainTexture
            PixmapTextureLoader.PixmapTextureLoaderParameters params = new PixmapTextureLoader.PixmapTextureLoaderParameters();
            params.format = page.format;
            params.useMipMaps = page.useMipMaps;
            // Linear filtering is forced here, whatever filter the pack file lists for the page.
            params.minFilter = Texture.TextureFilter.Linear;
            params.magFilter = Texture.TextureFilter.Linear;
            if (parameter != null) {
                // Without parameters the key stays null for every page texture.
                params.key = parameter.key;
            }
            AssetDescriptor e=new AssetDescriptor<PlainTexture>(page.textureFile, PlainTexture.class, params);
            dependencies.add(e);
        }
        return dependencies;
    }

    static public final class FilteredTextureAtlasLoaderParameters extends AssetLoaderParameters<FilteredTextureAtlas> {
        public String key;
    }
}
