/*
 * Handles two merge-board buttons. Kind 0 removes the selected piece and, if its sell price is
 * positive, flies that many coins from it, then refreshes the board and clears the panel. Any
 * other kind acts on the info view's state: 2 unlocks the next room, 1 quits the merge screen and
 * opens the level dialog, and 3 only quits. Other states just play the sound.
 */
package app.listener;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.grid.BaseElement;
import app.merge.dialog.UnlockNewRoomDialog;
import widgets.CounterWidgets;
import level.BoardState;
import level.MergeController;

public final class MergeClickListener extends ClickListener {
    public final int kind;
    public final Group group;

    @Override
    public final void clicked(final InputEvent event, final float x, final float y) {
        switch (this.kind) {
            case 0: {
                ButtonSound.play();
                final MergePanel panel = (MergePanel) this.group;
                if (panel.selected != null) {
                    final MergeController manager = panel.mergeManager;
                    final BaseElement element = panel.selected;
                    if (element != null) {
                        // The price is taken from the model before explodeItem runs. A piece
                        // priced 30 flies 30 coins with 10 as the last argument, and a price of 0
                        // skips flyCoins.
                        final int sellPrice = element.model.sellPrice;
                        manager.explodeItem(element);
                        if (sellPrice > 0) {
                            manager.flyCoins(sellPrice, element, 10);
                        }
                    }
                    manager.boardController.refresh();
                    panel.selected = null;
                    panel.showItem(null);
                }
                break;
            }
            default: {
                ButtonSound.play();
                final MergePanel2 panel2 = (MergePanel2) this.group;
                final int type = panel2.infoView.state;
                if (type == 2) {
                    final BoardState gameState = panel2.gameState;
                    final int level = gameState.level;
                    // The unlock dialog opens only below level 20. At level 7 it offers room 8,
                    // while at level 20 the click does nothing more. paused is cleared before the
                    // dialog is built, and closing the dialog runs a TaskDispatcher of kind 0 on
                    // this panel.
                    if (level < 20) {
                        gameState.paused = false;
                        final UnlockNewRoomDialog unlockNewRoomDialog = new UnlockNewRoomDialog();
                        unlockNewRoomDialog.viewHolder = new CounterWidgets();
                        unlockNewRoomDialog.roomIndex = level + 1;
                        ((UnlockNewRoomDialog) unlockNewRoomDialog.build()).closeCallback = new TaskDispatcher(0, panel2);
                    }
                    break;
                }
                else if (type == 1) {
                    ((MainScreen) GameHolder.get().getCurrScreen()).quitMerge();
                    // The current screen must be a MainScreen, or the cast before quitMerge throws
                    // ClassCastException. Only state 1 then opens the level dialog; state 3 quits
                    // the same way without it.
                    panel2.guide.openLevelDialog(null);
                    break;
                }
                else if (type == 3) {
                    ((MainScreen) GameHolder.get().getCurrScreen()).quitMerge();
                }
                break;
            }
        }
    }

    public MergeClickListener(final Group group, final int kind) {
        this.kind = kind;
        this.group = group;
    }
}
