package app.dash;

import app.asset.AssetCache;
import model.BaseSection;
import app.util.DifficultyTable;

import cn.lorrolix.domino.entity.ElementType;

import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import java.util.List;

/**
 * Gold card element (金卡元素); both of its type lists hold only the gold type.
 * Uses the gold card spine resource for visual representation.
 */
public final class GoldCardElement extends SpineElement {

    public GoldCardElement(BaseSection elementInfo) {
        super(elementInfo);
    }

    @Override
    public final SpineActor createSpine() {
        return AssetCache.getInstance().musicCache.obtain("game/eleGoldCard", 1.0F);
    }

    /**
     * Both type lists always report only the gold type, ignoring types and rotatedTypes. Any
     * clicked element with front types therefore matches against a gold card.
     */
    @Override
    public final List<ElementType> getBackTypes() {
        return DifficultyTable.typesOf(ElementType.eleGold);
    }

    @Override
    public final List<ElementType> getFrontTypes() {
        return DifficultyTable.typesOf(ElementType.eleGold);
    }
}
