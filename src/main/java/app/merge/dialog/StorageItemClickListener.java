/*
 * Moves a stored element from storage back onto the board when its slot is clicked. If the board
 * has a free cell, the element's code is taken out of the stored list, the list is saved as a
 * comma-joined string, and the element is placed in that cell. When placement returns an element,
 * the dialog rebuilds its grid and the hint count refreshes. Otherwise a "Has not space!" effect
 * appears above the slot.
 */
package app.merge.dialog;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.battle.MergeHelper;
import app.level.MergeLevelResources;
import app.media.StringUtil;
import app.ui.effect.EffectLauncher;
import app.grid.BaseElement;
import level.MergeController;
import level.BoardState;
import game.merge.ElementType2;

import java.util.ArrayList;

public final class StorageItemClickListener extends ClickListener {
    public final StorageDialog.StorageItem owner;

    public StorageItemClickListener(StorageDialog.StorageItem owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Empty slots return before the button sound plays.
        if (owner.item == null) {
            return;
        }
        ButtonSound.play();
        StorageDialog dialog = owner.dialog;
        MergeController h = dialog.storageHelper;
        ElementType2 ele = owner.item;

        BaseElement ce = null;
        BoardState context = h.model;
        if (context.purchase.hasFreeCell()) {
            String code = ele.code;
            GridPoint2 cell = context.purchase.h();
            if (cell != null) {
                MergeHelper mergeHelper = MergeHelper.getInstance();
                ArrayList<String> storedElements = mergeHelper.getStoredElements();
                // ArrayList.remove(Object) drops only the first match, so other copies of the same
                // element stay stored.
                storedElements.remove(code);
                String text = StringUtil.join(",", storedElements);
                // The joined list is written and flushed only when room state exists.
                MergeLevelResources resourceData = (MergeLevelResources) mergeHelper.state.roomState;
                if (resourceData != null) {
                    resourceData.header.setValue(text);
                    resourceData.header.store.flush();
                }
                ce = h.boardController.placeElement(cell.x, cell.y, ele);
            }
        }
        if (ce == null) {
            // The message is anchored at the slot's top centre, converted to stage coordinates.
            Vector2 v = owner.localToStageCoordinates(new Vector2(owner.getWidth() / 2f, owner.getHeight()));
            EffectLauncher.show(2, "Has not space!", v.x, v.y);
        } else {
            dialog.refreshItems();
            dialog.storageHelper.cloud.hintView.refreshCount();
        }
    }
}
