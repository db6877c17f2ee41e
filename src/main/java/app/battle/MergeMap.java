/*
 * Loads merge-mode levels from Tiled maps: it names the seven data layers and two tile sets to
 * read, and after loading takes the map size from the grounds layer.
 */
package app.battle;

import app.tiledmap.TiledLevelLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;

import java.util.ArrayList;
import java.util.List;

// 合成玩法：地图数据加载器
public final class MergeMap extends TiledLevelLoader {

    // 数据层名称，需要匹配tmx文件中的层名
    @Override
    public final List<String> getDataLayerNames() {
        // These are the same layer names MergeHelper uses as per-cell keys, such as grounds and
        // finishedElements.
        List<String> elayers = new ArrayList<>();
        elayers.add("elements");
        elayers.add("grounds");
        elayers.add("locks");
        elayers.add("coverings");
        elayers.add("groups");
        elayers.add("targets");
        elayers.add("finishedElements");
        return elayers;
    }

    // 瓦片集名称，需要匹配tsx文件中的集合名称
    @Override
    public final List<String> getTileSetNames() {
        List<String> tlayers = new ArrayList<>();
        tlayers.add("elements");
        tlayers.add("numbers");
        return tlayers;
    }

    // 以grounds层的尺寸作为地图尺寸
    @Override
    public final void prepareMap() {
        // get layer size
        TiledMapTileLayer groundLayer = (TiledMapTileLayer) map.getLayers().get("grounds");
        // Width counts columns and height counts rows of the grounds layer.
        sizeX = groundLayer.getWidth();
        sizeY = groundLayer.getHeight();
    }

    public MergeMap(InternalFileHandleResolver fileResolver) {
        super(fileResolver);
    }
}
