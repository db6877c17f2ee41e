package model;

import cn.lorrolix.domino.entity.ElementType;

import java.util.List;

/**
 * How a board card fits on the card in play (util.ElementUtils.findPlacement): the types it brings,
 * the rotation it lands at, and for a domino whether its first half is the one that fits.
 */
public final class ElementPlacement {
    public List<ElementType> types;
    public float rotation;
    public boolean firstHalf;
}
