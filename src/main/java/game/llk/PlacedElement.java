/*
 * Mutable record of one card's grid cell and its type pair.
 */
package game.llk;

/**
 * 已放置的元素信息
 */
public final class PlacedElement {
    /**
     * 网格X坐标
     */
    public int x;
    /**
     * 网格Y坐标
     */
    public int y;
    /**
     * 元素类型信息
     */
    public ElementTypePair type;

    public PlacedElement() {
    }
}
