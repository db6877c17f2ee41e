/*
 * Standard board piece whose constructor builds its child actors from the "gridElement" layout and
 * places the model's texture in the element group. refresh recomputes each overlay from board
 * state: a grey tint when a marker shares the cell, the covering tile instead of the element while
 * blocked, a max-level tag for the last mergeable catalog type, and fences when the slot from
 * board.purchase.a holds the same element code. Tapping a blocked piece calls explode. explode
 * clears the blocker, plays the covering animation, fades the element back in and then calls
 * refresh.
 */
package app.grid;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import util.ObjectQuad;
import com.google.common.collect.AppUtils;

import app.asset.AssetCache;
import app.media.GroupCopier;
import game.merge.ElementType2;
import level.BoardState;

/** One grid piece: the element image, fences, max-level tag and blocker overlay. */
public class GridElement extends BaseElement {
    public final ObjectQuad views = new ObjectQuad();
    public final Image tileImage;

    public GridElement(ElementType2 model) {
        super(model);
        // The children looked up next by name must exist once copyGroup has filled this group;
        // views.a to views.d hold the element group, fences, max-level tag and covering tile.
        GroupCopier.copyGroup(this, "gridElement");
        this.views.a = (Group) this.findActor("eleGroup");
        this.views.b = (Image) this.findActor("fences");
        this.views.c = (Image) this.findActor("maxLevelTag");
        this.views.d = (SpineActor) this.findActor("coveringTile");
        AssetCache assetCache = AssetCache.getInstance();
        String image = model.image;
        this.tileImage = assetCache.textureCache.createImage(image);
        ((Group) this.views.a).addActor(this.tileImage);
        float bottomPadding = model.gridType == null ? 15.0f : 0.0f;
        // The image is centred across the element group, e.g. a group 100 wide and an image 60
        // wide give x 20; pieces without a gridType sit 15 units up.
        this.tileImage.setPosition((((Group) this.views.a).getWidth() / 2.0f) - (this.tileImage.getWidth() / 2.0f), bottomPadding);
    }

    @Override
    public final void refresh() {
        if (this.findMatchingElement() != null) {
            this.tileImage.setColor(Color.LIGHT_GRAY);
        } else {
            this.tileImage.setColor(Color.WHITE);
        }
        AppUtils blocker1 = this.blocker;
        ObjectQuad views1 = this.views;
        if (blocker1 != null) {
            ((SpineActor) views1.d).setVisible(true);
            ((Group) this.views.a).setVisible(false);
        } else {
            ((SpineActor) views1.d).setVisible(false);
            ((Group) this.views.a).setVisible(true);
        }
        ElementType2 model1 = this.model;
        ElementType2 model = null;
        // highest mergeable type in the catalog (index 0 is never checked)
        int maxEleIdx = model1.catalogInfo.types.size() - 1;
        // Example: if index 4 cannot merge but index 3 can, types[3] becomes the max level; if no
        // type qualifies, model ends as null.
        int index = maxEleIdx;
        while (index > 0) {
            model = model1.catalogInfo.types.get(index);
            if (model.canBeMerged) {
                break;
            }
            --index;
            model = null;
        }
        if (model1.equals(model)) {
            ((Image) this.views.c).setVisible(true);
        } else {
            ((Image) this.views.c).setVisible(false);
        }
        // The board wrapped by the purchase field tells what lies at this cell.
        int dragIndex = this.posX;
        int maxEleLevel = this.posY;
        GridPosition escape = ((BoardState) this.board.purchase.a).getSlotAt(dragIndex, maxEleLevel);
        if (escape != null && this.model.code.equals(escape.elementCode) && model1.gridType == null) {
            // The fade from alpha 0 to 1 starts only when the fences were hidden, so repeated
            // refresh calls do not restart it.
            if (!((Image) this.views.b).isVisible()) {
                ((Image) this.views.b).setVisible(true);
                ((Image) this.views.b).getColor().a = 0.0f;
                ((Image) this.views.b).addAction(Actions.sequence(Actions.alpha(1.0f, 0.2f)));
            }
        } else {
            ((Image) this.views.b).setVisible(false);
        }
    }

    public void explode() {
        this.blocker = null;
        ObjectQuad views1 = this.views;
        ((SpineActor) views1.d).setAnimation("explode", false);
        // Alpha 0 is set before visible(true) so the group appears transparent and fades in over
        // 0.2 s. The closing refresh then reapplies the grey tint if a marker shares the cell and,
        // with the blocker now null, hides the covering tile.
        this.tileImage.setColor(Color.WHITE);
        ((Group) this.views.a).addAction(Actions.sequence(Actions.alpha(0.0f), Actions.visible(true), Actions.alpha(1.0f, 0.2f), Actions.run(new Runnable() {
            @Override
            public final void run() {
                GridElement.this.refresh();
            }
        })));
    }

    @Override
    public final void onTap() {
        if (this.blocker != null) {
            this.explode();
        }
    }
}
