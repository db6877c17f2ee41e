/*
 * Level loader setup that names elements and drops as both the data layers and the tile sets to
 * read, and sizes the map from the elements layer.
 */
package app.tilemap;

import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import app.tiledmap.TiledLevelLoader;

import java.util.ArrayList;
import java.util.List;

public final class TiledMapLoader extends TiledLevelLoader {
  public TiledMapLoader(InternalFileHandleResolver resolver) {
    super(resolver);
  }

  @Override
  public List<String> getDataLayerNames() {
    ArrayList<String> list = new ArrayList<>();
    
    list.add("elements");
    list.add("drops");
    
    return list;
  }

  @Override
  public List<String> getTileSetNames() {
    ArrayList<String> list = new ArrayList<>();
    
    list.add("elements");
    list.add("drops");
    
    return list;
  }

  @Override
  public void prepareMap() {
    // sizeX and sizeY take the elements layer's width and height in tiles; a map without that
    // layer makes get return null, and the call fails here.
    TiledMapTileLayer tileLayer = (TiledMapTileLayer) this.map.getLayers().get("elements");
    
    this.sizeX = tileLayer.getWidth();
    this.sizeY = tileLayer.getHeight();
  }
}
