/*
 * Loads a binary Spine skeleton as a SpineAsset paired with its texture atlas. getDependencies
 * first makes the AssetManager load the atlas beside the skeleton as a FilteredTextureAtlas keyed
 * with AssetCache.idSeed. load then takes that atlas from the manager and reads the skeleton
 * against it, so the skeleton's attachments use the atlas's regions.
 */
package app.loaders;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;

import app.asset.AssetCache;
import app.assettypes.FilteredTextureAtlas;
import app.assettypes.SpineAsset;
import loaders.FilteredTextureAtlasLoader;

/**
 * Loads a Spine skeleton (NAME.skel) with the atlas beside it (NAME.atlas, pages masked with
 * AssetCache.idSeed) as a SpineAsset.
 */
public final class SpineAssetLoader extends SynchronousAssetLoader<SpineAsset, SpineAssetLoader.SpineAssetLoaderParameters> {
	public SpineAssetLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public SpineAsset load(AssetManager assetManager, String fileName, FileHandle file, SpineAssetLoaderParameters parameter) {
		SpineAsset asset = new SpineAsset();
		// The manager has loaded every dependency before it calls load, so get finds the atlas,
		// provided atlasPath gives the same name here as in getDependencies.
		asset.atlas = assetManager.get(atlasPath(fileName), FilteredTextureAtlas.class);
		asset.skeletonData = new SkeletonBinary(asset.atlas).readSkeletonData(file);
		return asset;
	}

	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, SpineAssetLoaderParameters parameter) {
		FilteredTextureAtlasLoader.FilteredTextureAtlasLoaderParameters param = new FilteredTextureAtlasLoader.FilteredTextureAtlasLoaderParameters();
		param.key = AssetCache.idSeed;
		return Array.with(new AssetDescriptor<>(atlasPath(fileName), FilteredTextureAtlas.class, param));
	}

	private static String atlasPath(String skeletonPath) {
		// Replaces the last extension: "spine/hero.skel" gives "spine/hero.atlas"; a path with no
		// '.' makes lastIndexOf return -1 and substring throw.
		return skeletonPath.substring(0, skeletonPath.lastIndexOf('.')) + ".atlas";
	}

	public static final class SpineAssetLoaderParameters extends AssetLoaderParameters<SpineAsset> {
	}
}
