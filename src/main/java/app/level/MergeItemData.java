/*
 * Mutable holder for a named grid item: its GridType, origin point and the cells it covers.
 */
package app.level;

import cn.lorrolix.merge.entity.GridType;

import com.badlogic.gdx.math.GridPoint2;

import java.util.List;

public final class MergeItemData {
	public String name;
	public GridType type;
	public GridPoint2 origin;
    public List<GridPoint2> cells;
}
