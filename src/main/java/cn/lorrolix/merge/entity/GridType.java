package cn.lorrolix.merge.entity;

/**
 * The shape an element takes on the merge grid, named by its code in the element config
 * ("gridType"); offsetX/offsetY move a shape's centre off its anchor cell.
 */
public enum GridType {
    grid("grid", 0, 0),
    grid2B("grid2B", 80, -45),
    grid2T("grid2T", 40, 45),
    grid4("grid4", 0, 90);

    public final String code;
    public final int offsetX;
    public final int offsetY;

    GridType(String code, int offsetX, int offsetY) {
        this.code = code;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    /**
     * The type with the given code: grid for an ordinary one-cell piece, whose element names no
     * gridType; null for an unknown code.
     */
    public static GridType getGridType(String code) {
        if (code == null) {
            return grid;
        }
        for (GridType type : values()) {
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }
}
