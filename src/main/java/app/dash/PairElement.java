/*
 * Pair element built on the game/ele spine, where setTypes both stores the type list and refreshes
 * the two slot images.
 */
package app.dash;

import app.asset.AssetCache;
import model.BaseSection;
import spine.SpineHelper;

import cn.lorrolix.domino.entity.ElementType;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import java.util.List;

/**
 * A two-type element drawn with a spine actor; each type's image is set on its own slot.
 */
public final class PairElement extends SpineElement {

    @Override
    public final void setTypes(List<ElementType> element) {
        this.types = element;
        List<ElementType> types = this.types;
        // Only a list of exactly two types updates the slots, with the first type going to type1
        // and the second to type2; lists of other sizes are stored but leave the current images
        // unchanged.
        if (types.size() == 2) {
            ElementType t1 = types.get(0);
            ElementType t2 = types.get(1);
            SpineHelper.setSlotImage(this.spine, "type1", t1.imageName);
            SpineHelper.setSlotImage(this.spine, "type2", t2.imageName);
        }
    }

    @Override
    public final SpineActor createSpine() {
        return AssetCache.getInstance().musicCache.obtain("game/ele", 1.0F);
    }

    public PairElement(BaseSection elementInfo) {
        super(elementInfo);
    }
}
