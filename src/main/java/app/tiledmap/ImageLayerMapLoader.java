/*
 * Loads Tiled maps without loading image files. The dependency list comes back empty, tileset
 * tiles are registered with no texture, and image layers become ImageLayer objects that only
 * record the image's source, size strings and offsets. TmxMapFileLoader extends this class, so
 * these overrides apply to every map it loads.
 */
package app.tiledmap;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.maps.ImageResolver;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.google.common.collect.AppUtils;

/**
 * 不加载图片资源。</br>
 * 支持详细的imagelayer属性。
 * 
 */
public  class ImageLayerMapLoader extends TmxMapLoader {

	public ImageLayerMapLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	/**
	 * An empty array means an asset manager queues no tileset or image files before this map.
	 */
	@Override
	public final Array<FileHandle> getDependencyFileHandles (FileHandle fileName) {
		//  We don't need to load external tilesets.
		return new Array<FileHandle>();
	}

	@Override
	public final void loadImageLayer (TiledMap map, MapLayers parentLayers, XmlReader.Element element, FileHandle tmxFile, ImageResolver imageResolver) {
		// Elements with any other name add no layer.
		if (element.getName().equals("imagelayer")) {
			// offsetx and offsety take priority over the x and y attributes. Either way, a missing
			// attribute falls back to the text "0".
			float offsetx = 0;
			float offsety = 0;

			// Read the image layer's attributes
			if (element.hasAttribute("offsetx")) {
				offsetx = AppUtils.toFloat(element.getAttribute("offsetx", "0"), 0);
			} else {
				offsetx = AppUtils.toFloat(element.getAttribute("x", "0"), 0);
			}
			if (element.hasAttribute("offsety")) {
				offsety = AppUtils.toFloat(element.getAttribute("offsety", "0"), 0);
			} else {
				offsety = AppUtils.toFloat(element.getAttribute("y", "0"), 0);
			}

			//不加载图片资源，只记录图片属性
			XmlReader.Element image = element.getChildByName("image");
			String source = null;
			String width=null;
			String height=null;
			// Without an image child, source, width and height stay null. Width and height are
			// kept as the raw attribute strings, not numbers.
			if (image != null) {
				source = image.getAttribute("source");
				width=image.getAttribute("width");
				height=image.getAttribute("height");
			}

			ImageLayer layer = new ImageLayer();
			layer.source=source;
			layer.offsetX=offsetx;
			layer.offsetY=offsety;
			layer.width=width;
			layer.height=height;
			// The inherited loadBasicLayerInfo fills the standard layer fields before custom
			// properties are added and the layer is attached to parentLayers.
			loadBasicLayerInfo(layer, element);

			XmlReader.Element properties = element.getChildByName("properties");
			if (properties != null) {
				loadProperties(layer.getProperties(), properties);
			}

			parentLayers.add(layer);
		}
	}

	/**
	 * 旨在处理imagelayer，比原生的TiledMapImageLayer，多了属性记录机制。</br>
	 * 其实质是TiledMapImageLayer
	 * 
	 */
	public static final  class ImageLayer extends MapLayer{
		public String source;
		public String width;
		public String height;
		public float offsetX;
		public float offsetY;
		
		@Override
		public final String toString() {
			return "TiledMapImageLayer{" + "source='" + source + '\'' + ", width='" + width + '\'' + ", height='" + height + '\'' + ", offsetx="
					+ offsetX + ", offsety=" + offsetY + '}';
		}
		
		
	}

	@Override
	public final void addStaticTiles (FileHandle tmxFile, ImageResolver imageResolver, TiledMapTileSet tileSet, XmlReader.Element element,
			Array<XmlReader.Element> tileElements, String name, int firstgid, int tilewidth, int tileheight, int spacing, int margin,
			String source, int offsetX, int offsetY, String imageSource, int imageWidth, int imageHeight, FileHandle image) {
		
		for (XmlReader.Element tileElement : tileElements) {
			//只登记图块，不加载图片
			int id = firstgid + tileElement.getIntAttribute("id");
			this.addStaticTiledMapTile(tileSet, null, id, offsetX, offsetY);
		}
	}
}
