/*
 * Turns a Tiled level file into a TiledMapDefinition. TmxMapFileLoader parses the map, and the
 * tiles of the named tilesets give an id-to-type table. The data layers are then sampled cell by
 * cell into a map from each position to its layer-name-to-type entries. getTileSetNames,
 * prepareMap and getDataLayerNames steer these steps. prepareMap runs after the map is loaded and
 * before sizeX and sizeY are read, so the map size must be set there.
 */
package app.tiledmap;

import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.BaseTiledMapLoader;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TiledMapTileSets;
import com.badlogic.gdx.math.GridPoint2;
import cn.lorrolix.entities.TiledMapDefinition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.media.LogUtil;

public class TiledLevelLoader {
	/** TiledMap*/
	public TiledMap map;
	/** 地图属性*/
	public HashMap properties;
	/** 地图层名集合*/
	public ArrayList layerNames;
	/** 地块类型，以地块ID作为Key*/
	public HashMap tileTypes;
	
	/** 地图宽度 */
	public int sizeX;
	/** 地图高度 */
	public int sizeY;
	
	public final FileHandleResolver resolver;
	/** 文件路径*/
	public String filePath;
	
	public List<String> getDataLayerNames(){
		throw new NullPointerException();
	}
	
	public void prepareMap(){
		throw new NullPointerException();
	}
	
	public List<String> getTileSetNames(){
		throw new NullPointerException();
	}
	
	/**
	 * Stores the path for buildDefinition. Any failure is logged with that path and rethrown
	 * unchanged, so callers still see it.
	 */
	public final TiledMapDefinition loadLevel(String filePath) {
		this.filePath = filePath;
		try {
			return buildDefinition();
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.logError("getLevelData() - Level file error,filePath="+filePath+",e="+e.toString());
			throw e;
		}
	}
	
	public TiledLevelLoader(InternalFileHandleResolver resolver) {
		this.resolver=resolver;
	}
	
	public final TiledMapDefinition buildDefinition(){
		BaseTiledMapLoader.Parameters parameters = new BaseTiledMapLoader.Parameters();
		
		TmxMapFileLoader loader = new TmxMapFileLoader(resolver);
		
		// Replaces map on each call; the loader actually reads the .bat file that matches
		// filePath.
		map = loader.load(filePath, parameters);
		
		
		TiledMapTileSets tileSets = map.getTileSets();
		
		Map<Integer, String> tileTypes=new HashMap<Integer, String>();
		List<String> tsNames = this.getTileSetNames();
		// Only tiles with a "type" property enter tileTypes, keyed by tile id. A named tileset
		// that cannot be found is skipped.
		if (tsNames!=null && tsNames.size()>0) {
			for (String name : tsNames) {
				TiledMapTileSet ts = tileSets.getTileSet(name);
				if (ts==null) continue;
				for (TiledMapTile tile : ts) {
					MapProperties properties = tile.getProperties();
					Object value = properties.get("type");
					if (value!=null) {
						tileTypes.put(tile.getId(), value.toString());
					}
				}
			}
		}
		this.tileTypes=(HashMap) tileTypes;
		
		// Runs after map and tileTypes are set; sizeX and sizeY are read right after it.
		prepareMap();
		
		TiledMapDefinition definition = new TiledMapDefinition();
		definition.setSizeX(sizeX);
		definition.setSizeY(sizeY);
		
		
		List<String> layerNames = new ArrayList<String>();
		for (MapLayer mapLayer : map.getLayers()) {
			layerNames.add(mapLayer.getName());
		}
		this.layerNames=(ArrayList) layerNames;
		
		Map<String,String> propertyMap = new HashMap<String,String>();
		MapProperties properties = map.getProperties();
		for (Iterator<String> it = properties.getKeys(); it.hasNext();) {
			String key = it.next();
			// Each property value is stored as its toString text.
			propertyMap.put(key, properties.get(key).toString());
		}
		this.properties=(HashMap) propertyMap;
		
		definition.setLayerNames(this.layerNames);
		definition.setPropertyMap(this.properties);
		List<String> dataLayerNames = this.getDataLayerNames();
		Map<GridPoint2, Map<String, String>> dataMap = null;
		
		
		if (dataLayerNames!=null && dataLayerNames.size()>0) {
			dataMap = new HashMap<GridPoint2, Map<String,String>>();
			
			Map<String, Map<GridPoint2, String>> layerDataMaps = new HashMap<String, Map<GridPoint2,String>>();
			for (String layerName : dataLayerNames) {
				Map<GridPoint2, String> layerDataMap = new HashMap<GridPoint2, String>();
				// Throws ClassCastException if a named layer is not a tile layer. A missing layer
				// still leaves an empty map under its name.
				TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(layerName);
				if (layer!=null) {
					for (int y = 0; y < sizeY; y++) {
						for (int x = 0; x < sizeX; x++) {

							String type = null;
							if (tileTypes!=null) {
								TiledMapTileLayer.Cell cell = layer.getCell(x, y);
								if (cell!=null) {
									int tileId = cell.getTile().getId();
									type = tileTypes.get(tileId);
									// A placed tile whose id has no type aborts the load, while
									// empty cells are simply left out.
									if(type == null) {
										throw new IllegalStateException("id ="+tileId+" not defined!");
									}
								}
							}
							if(type !=null  ) {
								layerDataMap.put(new GridPoint2(x,y), type);
							}
						}
					}
				}
				layerDataMaps.put(layerName, layerDataMap);
			}
			
			// Every grid position gets an entry, which is empty when no data layer has a type
			// there. With sizeX 2, sizeY 1 and layer ground typed grass at (0,0), the result maps
			// (0,0) to {ground=grass} and (1,0) to {}.
			for (int y = 0; y < sizeY; y++) {
				for (int x = 0; x < sizeX; x++) {
					GridPoint2 pos = new GridPoint2(x,y);
					Map<String, String> items = new HashMap<String, String>();
					for (String layerName : dataLayerNames) {
						Map<GridPoint2, String> layerDataMap = layerDataMaps.get(layerName);
						if (layerDataMap!=null) {
							String item = layerDataMap.get(pos);
							if (item!=null) {
								items.put(layerName, item);
							}
						}
					}
					dataMap.put(pos, items);
					
				}
			}
		}

		Map<String,Map<String,Object>> imageLayerDataMap= null;
		Map<String,Map<String,Object>> objectLayerDataMap= null;
		// dataMap stays null when there are no data layer names; the image and object layer maps
		// are always null here.
		definition.setDataMap(dataMap);
		definition.setImageLayerDataMap(imageLayerDataMap);
		definition.setObjectLayerDataMap(objectLayerDataMap);
		
		return definition;
	}
}
