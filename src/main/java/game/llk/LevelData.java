/*
 * Plain holder for one level's configuration: number, difficulty, grid size, map properties, the
 * tiled map and the per-cell property maps.
 */
package game.llk;

import com.badlogic.gdx.math.GridPoint2;
import cn.lorrolix.entities.TiledMapDefinition;

import java.util.Map;

/**
 * 关卡数据定义类，用于存储关卡的配置信息
 */
public final class LevelData {
    /**
     * 关卡标签
     */
    public String tags;

    /**
     * 关卡号
     */
    public int level;
    public int difficulty;
    public boolean timed;

    /**
     * 关卡横纵坐标的数量
     */
    public int sizeX;
    public int sizeY;

    /** The map's properties "maxTypes", "small" (a board of small cells) and "dropDirect". */
    public int maxTypes;
    public boolean small;
    public String dropDirect;

    /**
     * 地图数据
     */
    public TiledMapDefinition tiledMap;

    /**
     * 扩展数据
     * <p>横纵坐标至属性（属性名至属性值）的映射</p>
     */
    public Map<GridPoint2, Map<String, String>> cellProperties;

    public LevelData() {
    }

    /**
     * The lookup uses a new GridPoint2, which works as a map key because GridPoint2 defines
     * equality by its coordinates. It returns null when the cell has no properties or lacks the
     * key.
     */
    public final String getCellProperty(int x, int y, String key) {
        GridPoint2 gridPoint = new GridPoint2(x, y);
        Map<String, String> properties = this.cellProperties.get(gridPoint);
        return properties != null ? properties.get(key) : null;
    }

    @Override
    public final String toString() {
        int levelNum = this.level;
        int width = this.sizeX;
        int height = this.sizeY;
        String mapDef = String.valueOf(this.tiledMap);
        String properties = String.valueOf(this.cellProperties);

        // The label calls cellProperties dataMap and leaves out tags, difficulty and the map
        // properties.
        return "LevelDataDefinition{level=" + levelNum + ", sizeX=" + width + ", sizeY=" + height + ", tiledMapDefinition=" + mapDef + ", dataMap=" + properties + "}";
    }
}
