/*
 * Grid size, pair and colour counts, and the element types of each row for one level.
 */
package cards;

import cn.lorrolix.domino.entity.ElementType;

import java.util.List;

public final class LevelLayout {

    public int rows;
    public int cols;
    public int pairCount;
    public int colorCount;
    public List<List<ElementType>> typeRows;
}
