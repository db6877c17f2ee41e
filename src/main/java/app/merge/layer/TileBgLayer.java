package app.merge.layer;

import app.asset.AssetCache;
import app.grid.CellBackground;
import app.level.MergeItemData;
import app.level.MergeLevelData;
import cn.lorrolix.merge.entity.GridType;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.google.common.collect.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.MergeGridGeometry;

/**
 * The merge room's floor: one tile for each cell of the map's "grounds" layer, and the room's
 * target groups (the map's "groups" layer), each the cells whose pieces finish it together.
 */
public final class TileBgLayer extends Group {
    public final ArrayList<CellBackground> tiles = new ArrayList<CellBackground>();
    public final HashMap<String, MergeItemData> targetRules = new HashMap<String, MergeItemData>();

    public TileBgLayer(MergeLevelData data) {
        Vector2 size = MergeGridGeometry.gridSize(data);
        setSize(size.x, size.y);
        for (int row = 0; row < data.sizeY; row++) {
            for (int col = 0; col < data.sizeX; col++) {
                if (AppUtils.isNotEmpty(data.getValue(col, row, "grounds"))) {
                    CellBackground tile = new CellBackground();
                    tile.texture = AssetCache.getInstance().textureCache.getRegion("mergeCommon/tile");
                    tile.column = col;
                    tile.row = row;
                    tile.setSize(160f, 90f);
                    Vector2 pos = MergeGridGeometry.cellOrigin(data, col, row);
                    tile.setPosition(pos.x, pos.y);
                    addActor(tile);
                    tiles.add(tile);
                }
                String group = data.getValue(col, row, "groups");
                if (AppUtils.isNotEmpty(group)) {
                    MergeItemData rule = targetRules.get(group);
                    if (rule == null) {
                        rule = new MergeItemData();
                        rule.name = group;
                        rule.cells = new ArrayList<GridPoint2>();
                        targetRules.put(group, rule);
                    }
                    rule.cells.add(new GridPoint2(col, row));
                }
            }
        }
        // A group's frame stands on its first cell and takes the shape of its cells: one cell, two
        // along a column or a row, or four.
        for (MergeItemData rule : targetRules.values()) {
            GridPoint2 origin = rule.cells.get(0);
            int cols = 1, rows = 1;
            for (GridPoint2 cell : rule.cells) {
                cols = Math.max(cols, cell.x - origin.x + 1);
                rows = Math.max(rows, cell.y - origin.y + 1);
            }
            rule.origin = origin;
            rule.type = rule.cells.size() >= 4 ? GridType.grid4
                    : cols > 1 ? GridType.grid2B : rows > 1 ? GridType.grid2T : GridType.grid;
        }
    }
}
