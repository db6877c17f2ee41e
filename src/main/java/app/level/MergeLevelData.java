/*
 * Mutable level description: the level number, grid size, a TiledMapDefinition, and string
 * properties for each cell keyed by GridPoint2.
 */
package app.level;

import com.badlogic.gdx.math.GridPoint2;
import cn.lorrolix.entities.TiledMapDefinition;

import java.util.Map;

public final class MergeLevelData {
	public int level, sizeX, sizeY;
	public TiledMapDefinition tiledMap;
	public Map<GridPoint2, Map<String, String>> dataMap;

	public String getValue(int x, int y, String key) {
		// A new GridPoint2 works as the lookup key because GridPoint2 compares by x and y; a cell
		// with no entry gives null.
		Map<String, String> row = dataMap.get(new GridPoint2(x, y));
		return (row != null) ? row.get(key) : null;
	}

	@Override
	public String toString() {
		return "MergeLevelDataDefinition{" + "level=" + level + ", sizeX=" + sizeX + ", sizeY=" + sizeY
				+ ", tiledMapDefinition=" + tiledMap + ", dataMap=" + dataMap + '}';
	}
}
