/*
 * Looks for the first merge item whose cells all hold the pieces their slots expect and that is
 * not yet in moves, records it, and for multi-cell items swaps its pieces for one new piece with a
 * cloud effect. A callback, built first, refreshes the board and updates producer widgets. Once
 * every item is in moves, it also marks the room finished and opens the island dialog. On a merge
 * the callback goes to MergeEndRunnable after a 0.2 second delay; otherwise it runs at once.
 */
package merge.game;

import app.audio.ButtonSound;
import app.barcode.aztec.AztecEncoder;
import app.battle.MergeHelper;
import app.booster.TaskRunnable;
import app.dash.ActivityTransitionCall;
import app.daily.UserSync;
import app.grid.BaseElement;
import app.grid.GridPosition;
import app.level.MergeItemData;
import app.level.MergeLevelResources;
import app.listener.BoardController;
import app.listener.MergeBoardGroup;
import app.merge.dialog.IslandFinishedDialog;
import app.producer.ProducerWidget;
import app.time.TimeUtil;

import cn.lorrolix.merge.entity.GridType;

import com.android.billingclient.api.q0_2;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.merge.ElementType2;

import java.util.ArrayList;

import level.BoardState;
import level.MergeController;

import preferences.BooleanPreference;
import preferences.IntPreference;

public final class MergeCheckTask implements Runnable {
    /**
     * Gives access to the board, renderer and actor factory; the task keeps no state between runs.
     */
    public final BoardPlacementRule owner;

    public MergeCheckTask(BoardPlacementRule owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // The callback reads neither nextItem nor newType, so the same steps serve both the
        // delayed merge path and the immediate one.
        final Runnable callback = new Runnable() {
            @Override
            public final void run() {
                MergeCheckTask.this.owner.renderer.boardController.refresh();
                BoardPlacementRule rule = MergeCheckTask.this.owner;
                MergeBoardGroup cloud = rule.renderer.cloud;
                BoardState cloudBoard = cloud.gameState;
                int currentLevel = ((IntPreference) cloudBoard.stats.currentRoom).value;
                // Producer widgets are updated only when the cloud board's level equals the stored
                // current room, for example level 3 with currentRoom 3.
                if (cloudBoard.level == currentLevel) {
                    for (ProducerWidget widget : (ArrayList<ProducerWidget>) cloud.pending) {
                        widget.updateFinishedState();
                    }
                }
                BoardState board = rule.board;
                BoardState state = (BoardState) board.purchase.a;
                // One item missing from moves ends the callback, so the finish steps need every
                // item merged; a null cellStates map skips this check.
                if (state.cellStates != null) {
                    for (MergeItemData item : state.cellStates.values()) {
                        if (!state.moves.contains(item.name)) {
                            return;
                        }
                    }
                }
                BooleanPreference cache = ((MergeLevelResources) board.stats.roomState).cache;
                // The flag is set first, so later runs against the same preference skip the finish
                // steps and the dialog opens only once.
                if (!cache.value) {
                    cache.setValue(true);
                    ((MergeLevelResources) board.stats.roomState).counterA.setValue(TimeUtil.now());
                    IntPreference intPreference = (IntPreference) board.stats.finishedRoom;
                    int i = board.level;
                    intPreference.setValue(i);
                    IntPreference intPreference2 = (IntPreference) board.stats.currentRoom;
                    intPreference2.value = i;
                    intPreference2.save();
                    intPreference2.flush();
                    MergeHelper.saveMergeProgress2(board);
                    UserSync.submitUser2(null);
                    rule.actorFactory.refresh();
                    ButtonSound.play();
                    IslandFinishedDialog dialog = new IslandFinishedDialog();
                    dialog.ui = new ActivityTransitionCall();
                    dialog.islandId = i;
                    dialog.build().setCloseCallback(new TaskRunnable(8, rule.actorFactory.guide));
                }
            }
        };
        ElementType2 newType = null;
        MergeItemData nextItem = null;
        BoardState board = this.owner.board;
        BoardState state = (BoardState) board.purchase.a;
        // find the first item whose cells all hold the piece their slot expects and that is not merged yet
        if (state.cellStates != null) {
            for (String itemName : state.cellStates.keySet()) {
                MergeItemData item = state.cellStates.get(itemName);
                q0_2 purchase = state.purchase;
                boolean match = true;
                // An item with no cells keeps match true and counts as complete. A cell without a
                // slot, or holding no piece or a piece of another code, fails the item.
                for (GridPoint2 cell : item.cells) {
                    int x = cell.x;
                    int y = cell.y;
                    BoardState data = (BoardState) purchase.a;
                    GridPosition slot = data.getSlotAt(x, y);
                    if (slot != null) {
                        BaseElement element = data.getPieceAt(cell.x, cell.y);
                        if (element == null || !element.model.code.equals(slot.elementCode)) {
                            match = false;
                        } else {
                            match = true;
                        }
                    } else {
                        match = false;
                    }
                    if (!match) {
                        break;
                    }
                }
                // Items already in moves are passed over, so a finished merge is not started
                // again.
                if (match && !state.moves.contains(item.name)) {
                    nextItem = item;
                    break;
                }
            }
        }
        boolean mergeItem = nextItem != null;
        // Multi-cell items turn into a new type; a one-cell item keeps the type of its origin
        // piece, and nothing is removed or placed.
        if (mergeItem && nextItem.cells.size() > 1) {
            q0_2 bt = board.purchase;
            ElementType2 currentType = null;
            // Only the first occupied cell, in cells order, decides the source type.
            for (GridPoint2 currCell : nextItem.cells) {
                BaseElement element2 = ((BoardState) bt.a).getPieceAt(currCell.x, currCell.y);
                if (element2 != null) {
                    currentType = element2.model;
                    break;
                }
            }
            // With no occupied cell, or no type on the path lacking canBeMerged, newType stays
            // null and only the callback runs.
            if (currentType != null) {
                // the first type on the upgrade path without the canBeMerged flag
                for (ElementType2 nextType : currentType.catalogInfo.types) {
                    if (!nextType.canBeMerged) {
                        newType = nextType;
                        break;
                    }
                }
            }
        } else if (mergeItem) {
            BaseElement element3 = board.getPieceAt(nextItem.origin.x, nextItem.origin.y);
            if (element3 != null) {
                newType = element3.model;
            }
        }
        if (newType != null) {
            String name = nextItem.name;
            ArrayList moves = board.moves;
            // The name is added at most once, which keeps moves free of duplicates.
            if (!moves.contains(name)) {
                moves.add(name);
            }
            MergeController renderer = this.owner.renderer;
            if (nextItem.cells.size() > 1) {
                for (GridPoint2 cell2 : nextItem.cells) {
                    BaseElement piece = board.getPieceAt(cell2.x, cell2.y);
                    if (piece != null) {
                        piece.removeWithAnimation();
                    }
                }
                BoardController boardController = renderer.boardController;
                Actor actor = boardController.placeElement(nextItem.origin.x, nextItem.origin.y, newType);
                GridType type = GridType.getGridType(newType.gridType);
                // Non-grid types get a 4x cloud effect, and the type offsets shift its centre; for
                // example, actor centre (100, 50) with offset (0, 20) spawns it at (100, 70).
                float spineScale = type != GridType.grid ? 4.0f : 1.0f;
                Vector2 center = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2.0f, actor.getHeight() / 2.0f));
                float centerX = center.x + ((float) type.offsetX);
                float centerY = center.y + ((float) type.offsetY);
                Stage stage = renderer.stage;
                // Without a stage only the effect is skipped; the delayed end action is still
                // queued.
                if (stage != null) {
                    AztecEncoder.addRemovableSpine("merge/cloud", spineScale, "merge", centerX, centerY, stage.getRoot(), null);
                }
            }
            // MergeEndRunnable is queued on the board controller to run 0.2 seconds later with the
            // new type and the callback; this path never calls the callback directly.
            renderer.boardController.addAction(Actions.delay(0.2f, Actions.run(new MergeEndRunnable(this.owner, newType, callback))));
            return;
        }
        // Reached when no item matched or no new type was found.
        callback.run();
    }
}
