/*
 * Board group that builds card views for pairs of element types and wires each one to a mode-0
 * CardClickListener; its state and context fields are what that listener reads.
 */
package cards;

import spine.SpineHelper;

import cn.lorrolix.domino.entity.ElementType;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.List;

public final class ElementBoard extends Group {

    public CardState state;
    public GameContext context;
    public LevelLayout layout;
    public int row;
    public int col;

    public final CardView createCard(List types) {

        new HashMap();

        CardView card = new CardView();
        card.selected = false;
        // The centre origin makes the match animation's scaleTo shrink the card around its middle.
        card.setSize(96.0F, 168.0F);
        card.setOrigin(Align.center);

        card.createSpine();

        card.types = types;

        // Slot images are set only when there are exactly two types; a null or differently sized
        // list leaves the slots as the skin has them.
        if (types != null && types.size() == 2) {

            ElementType type1 = (ElementType)types.get(0);
            ElementType type2 = (ElementType)types.get(1);

            SpineHelper.setSlotImage(card.spine, "type1", type1.imageName);
            SpineHelper.setSlotImage(card.spine, "type2", type2.imageName);
        }

        // New cards start open with selected set to true, so the first click only adds them to the
        // selection.
        if (!card.selected) {

            card.onOpen();

            card.selected = true;
        }

        card.addListener(new CardClickListener(this, card, 0));

        return card;
    }
}
