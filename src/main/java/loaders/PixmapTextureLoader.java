/*
 * Loads a PlainTexture from one enciphered image file in two steps that share the holder field.
 * loadAsync deciphers the file and wraps the pixmap in texture data. loadSync, which the asset
 * manager runs afterward on the rendering thread, creates the texture and applies filter and wrap.
 * FilteredTextureAtlasLoader fills in this loader's parameters for its page textures.
 */
package loaders;

import app.assettypes.PlainTexture;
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

/**
 * 加载一个Texture，读取等同于{@link PlainTexture}
 */
public final class PixmapTextureLoader extends AsynchronousAssetLoader<PlainTexture, PixmapTextureLoader.PixmapTextureLoaderParameters> {

	public static final class PixmapTextureHolder{
		public PixmapTextureData textureData;
	}

	/**
	 * Hands texture data from loadAsync to the next loadSync; the instance is reused, so each load
	 * overwrites it.
	 */
	public final PixmapTextureHolder holder = new PixmapTextureHolder();

	public static final class PixmapTextureLoaderParameters extends AssetLoaderParameters<PlainTexture>{
		public String key;
		public Format format = null;
		public boolean useMipMaps = false;

		/**
		 * Nearest by default; FilteredTextureAtlasLoader switches both to Linear.
		 */
		public TextureFilter minFilter = TextureFilter.Nearest, magFilter = TextureFilter.Nearest;
		/**
		 * These are final, so textures from this loader always clamp to the edge on both axes.
		 */
		public final TextureWrap uWrap = TextureWrap.ClampToEdge, vWrap = TextureWrap.ClampToEdge;
	}

	public PixmapTextureLoader(InternalFileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, PixmapTextureLoaderParameters parameter) {
		Format format = null;
		boolean genMipMaps = false;
		if (parameter != null) {
			format = parameter.format;
			genMipMaps = parameter.useMipMaps;
		}

		// PixmapDecipher uses this key's hash code to unmask the file's leading bytes.
		Pixmap pixmap= PixmapDecipher.decipherPixmap2(file,parameter.key);

		// The final false means the texture data does not dispose the pixmap after upload.
		holder.textureData = new PixmapTextureData(pixmap, format, genMipMaps, false);
	}

	@Override
	public final PlainTexture loadSync(AssetManager manager, String fileName, FileHandle file, PixmapTextureLoaderParameters parameter) {
		PixmapTextureHolder handle = holder;
		PlainTexture texture = null;
		if (handle == null) {
			texture = null;
		} else {
			texture = new PlainTexture(handle.textureData);

			if (parameter != null) {
				texture.setFilter(parameter.minFilter, parameter.magFilter);
				texture.setWrap(parameter.uWrap, parameter.vWrap);
			}
		}
		return texture;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file,
			PixmapTextureLoaderParameters parameter) {
		return null;
	}
}
