/*
 * Handles a treasure tile's buy button. Only the first entry of the dialog's treasureItems, and
 * only once it is claimable, goes ahead. A priced tile starts a store purchase with
 * PurchaseConfirmRunnable and the dialog's touch-restoring runnable, while a free tile runs
 * PurchaseConfirmRunnable at once. Every other tap shows a floating hint above the button.
 */
package app.dialog;

import cn.lorrolix.entities.BuyTreasureType;

import app.audio.ButtonSound;
import app.pass.PassRewardDispatcher;
import app.resources.LocalizedStrings;
import app.ui.effect.EffectLauncher;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import galvaLin.SafeUtils;

public final class TreasureBuyClickListener extends ClickListener {

    public final EndlessTreasuresDialog.TreasureItem item;

    public TreasureBuyClickListener(EndlessTreasuresDialog.TreasureItem treasureItem) {
        this.item = treasureItem;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        ButtonSound.play();
        // Only the first unlocked item can be bought; otherwise a hint is shown
        if (!this.item.getDialog().treasureItems.isEmpty()) {
            EndlessTreasuresDialog dialog = this.item.getDialog();
            // equals compares against treasureItems[0], so later tiles always get the hint, even
            // when they are unlocked.
            if (this.item.equals(dialog.treasureItems.get(0))) {
                if (this.item.claimable) {
                    PurchaseConfirmRunnable confirmRunnable = new PurchaseConfirmRunnable(this.item);
                    // Touches are blocked before the purchase or grant starts, so a second tap
                    // cannot start another one meanwhile.
                    dialog.setCanTouch(false);
                    BuyTreasureType type = this.item.data.type;
                    if (type != null) {
                        PassRewardDispatcher.purchase(false, type.produceId, confirmRunnable, EndlessTreasuresDialog.getCanTouchRunnable(dialog));
                        return;
                    } else {
                        // A tile without a BuyTreasureType is free and skips the store, going
                        // straight to the reward grant.
                        SafeUtils.runIfNotNull(confirmRunnable);
                        return;
                    }
                }
            }
        }
        // The hint anchor is the top centre of the buy button in stage coordinates; for example, a
        // 200x80 button gives the local point (100, 80).
        Vector2 point = ((TextImageButton) this.item.ui.buyButton).localToStageCoordinates(new Vector2(((TextImageButton) this.item.ui.buyButton).getWidth() / 2.0f, ((TextImageButton) this.item.ui.buyButton).getHeight()));
        EffectLauncher.show(2, LocalizedStrings.get("vstring/msg_need_receive_prev_rewards"), point.x, point.y);
    }
}
