/*
 * Loads an image file as an ImageTexture in two steps that share the textureData field. loadAsync
 * runs off the rendering thread: it turns the file into a pixmap through PixmapDecipher with
 * AssetCache.idSeed and wraps that pixmap in texture data. loadSync then runs on the rendering
 * thread and builds the texture from that data, so it must follow the loadAsync of the same asset.
 */
package app.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.utils.Array;

import app.asset.AssetCache;
import app.assettypes.ImageTexture;
import loaders.PixmapDecipher;

/**
 * Loads a masked image as an ImageTexture, unmasked with AssetCache.idSeed.
 */
public final class ImageTextureLoader extends AsynchronousAssetLoader<ImageTexture, ImageTextureLoader.ImageTextureLoaderParameters> {
	private PixmapTextureData textureData;

	public ImageTextureLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public void loadAsync(AssetManager manager, String fileName, FileHandle file, ImageTextureLoaderParameters parameter) {
		// The null format keeps the pixmap's own format, and no mipmaps are made; the final true
		// lets the texture data dispose the pixmap after uploading it, so nothing else may hold on
		// to it.
		textureData = new PixmapTextureData(PixmapDecipher.decipherPixmap2(file, AssetCache.idSeed), null, false, true);
	}

	@Override
	public ImageTexture loadSync(AssetManager manager, String fileName, FileHandle file, ImageTextureLoaderParameters parameter) {
		return new ImageTexture(textureData);
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, ImageTextureLoaderParameters parameter) {
		return null;
	}

	public static final class ImageTextureLoaderParameters extends AssetLoaderParameters<ImageTexture> {
	}
}
