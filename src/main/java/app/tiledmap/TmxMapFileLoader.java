/*
 * Loads a TiledMap from the .bat file that matches a .tmx name. It decodes the file to XML text
 * with StringDecoder and AssetCache.idSeed, then hands that text to the inherited map building.
 */
package app.tiledmap;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.maps.ImageResolver;
import com.badlogic.gdx.maps.tiled.BaseTiledMapLoader;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.utils.ObjectMap;

import app.asset.AssetCache;
import app.media.StringDecoder;

public final class TmxMapFileLoader extends ImageLayerMapLoader {
	public TmxMapFileLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	/** Loads a {@link TiledMap} from the encrypted .bat file that stands in for the given tmx file. */
	@Override
	public final TiledMap load (String fileName, BaseTiledMapLoader.Parameters parameter) {
		// String.replace changes every ".tmx" in the path, not only the extension.
		FileHandle tmxFile = resolve(fileName.replace(".tmx", ".bat"));

		String xmlString = StringDecoder.decryptToString(tmxFile, AssetCache.idSeed);
		// loadTiledMap reads the parsed root field, so it must be set first.
		this.root = xml.parse(xmlString);

		ObjectMap<String, Texture> textures = new ObjectMap<String, Texture>();

		TiledMap map = loadTiledMap(tmxFile, parameter, new ImageResolver.DirectImageResolver(textures));
		// The map takes ownership of any textures left in the resolver's map, so disposing the map
		// disposes them.
		map.setOwnedResources(textures.values().toArray());

		return map;
	}
}
