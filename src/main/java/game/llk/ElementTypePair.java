/*
 * Immutable pair of the two element types a card shows. The one-image layout uses only type1.
 */
package game.llk;

import cn.lorrolix.minigame.llk.ElementType;

/**
 * 卡牌的素材信息对
 */
public final class ElementTypePair {
    /**
     * 第一种元素类型
     */
    public final ElementType type1;

    /**
     * 第二种元素类型
     */
    public final ElementType type2;

    /**
     * @param type1 第一种类型
     * @param type2 第二种类型
     */
    public ElementTypePair(ElementType type1, ElementType type2) {
        this.type1 = type1;
        this.type2 = type2;
    }

    @Override
    public final String toString() {
        // String.valueOf prints a null type as null instead of throwing.
        String type1Info = String.valueOf(this.type1);
        String type2Info = String.valueOf(this.type2);
        return "ElementTypeInfo{type1=" + type1Info + ", type2=" + type2Info + "}";
    }
}
