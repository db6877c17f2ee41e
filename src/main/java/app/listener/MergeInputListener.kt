/*
 * Routes scene2d gesture events for one of two targets, chosen by kind: 0 means target is a
 * MergeController whose board pieces are dragged, and any other value means target is a
 * MergePanel2 with a draggable offer view. For the board, touchDown picks the piece under the
 * finger, pan moves it and updates the cell highlight and storage hint, and touchUp resolves the
 * drop as a merge, a placement, a storage, a self-drop action or a snap back. They share the
 * selection in board.selectedPiece: touchDown sets it, pan reads it, and touchUp clears it after
 * resolving, so the three are expected in that order. Board dragging runs only while model.paused
 * is true; outside that state a tap switches to the merge screen.
 */
package app.listener

import app.battle.MergeHelper
import app.audio.ButtonSound
import utils.ArrayEncoder
import merge.game.BoardPlacementRule
import merge.game.MergeCheckTask
import app.grid.BaseElement
import app.grid.CountdownElement
import app.grid.GridPosition
import app.grid.PlainElement
import app.grid.SpecialElement
import app.level.MergeLevelResources
import level.BoardState
import level.DelayedPanelRefresh
import level.IntCoinRewardCallback
import level.ScoreTiers
import level.MergeController
import app.merge.dialog.MagicBubbleDialog
import app.merge.dialog.RewardedBubbleDialog
import app.order.TaskComparator
import preferences.IntPreference
import app.rank.view.IconButtonPanel
import app.rank.view.ObjectSlots
import app.resources.LocalizedStrings
import app.reward.EnergyItem
import app.task.TaskManager
import app.ui.effect.EffectLauncher
import app.ui.effect.FlyEffect
import app.ui.effect.FlyEnergy2Effect
import app.media.AudioManager
import app.media.LogUtil
import app.media.StringUtil
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.merge.entity.GridType
import cn.lorrolix.screens.MainScreen
import com.android.billingclient.api.q0_2
import com.badlogic.gdx.math.GridPoint2
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
import com.lorrolix.common.scene2d.actions.MyActions
import java.util.Collections
import kotlin.jvm.internal.MergeGridGeometry

/**
 * kind and target must agree: each when branch casts target to MergeController for kind 0 and to
 * MergePanel2 otherwise, so a mismatched pair throws ClassCastException on the first gesture.
 */
class MergeInputListener(
    val kind: Int,
    val target: Any
) : ActorGestureListener() {

    override fun tap(event: InputEvent?, x: Float, y: Float, count: Int, button: Int) {
        when (kind) {
            0 -> {
                val ctrl = target as MergeController
                // Tapping while not paused leaves for the merge screen. While paused, the tapped
                // cell is shown in the info panel, and a null cell is forwarded as-is.
                if (!ctrl.model.paused) {
                    val currScreen = GameHolder.get().getCurrScreen()
                    if (currScreen is MainScreen) {
                        ButtonSound.play()
                        currScreen.goMerge()
                    }
                } else {
                    val cell = ctrl.boardController.cellAt(x, y)
                    ctrl.layer.showItem(cell)
                }
            }
            else -> {
                // Any panel tap plays the button sound, but the bubble dialog is built only when
                // the panel has an offer view.
                ButtonSound.play()
                val panel = target as MergePanel2
                if (panel.offerView != null) {
                    // An unwon game switches to the merge screen before the dialog is built; a won
                    // game builds it on whatever screen is current.
                    if (!panel.gameState.won) {
                        val currScreen = GameHolder.get().getCurrScreen()
                        if (currScreen is MainScreen) {
                            currScreen.goMerge()
                        }
                    }
                    val state = panel.board
                    val view = panel.offerView
                    // The dialog gets fresh empty lists for its items, pending, finished and
                    // animation queues, the panel's board and offer view, and a TaskDispatcher
                    // tagged 25 that holds the dialog itself as its close callback.
                    val dlg = MagicBubbleDialog()
                    dlg.ui = IconButtonPanel()
                    dlg.items = ArrayList()
                    dlg.pendingItems = ArrayList()
                    dlg.finishedItems = ArrayList()
                    dlg.animQueue = ArrayList()
                    dlg.mergeState = state
                    dlg.timer = view
                    dlg.rewards = view.rewards
                    dlg.setCloseCallback(TaskDispatcher(25, dlg))
                    dlg.build()
                }
            }
        }
    }

    override fun pan(event: InputEvent?, x: Float, y: Float, deltaX: Float, deltaY: Float) {
        when (kind) {
            0 -> {
                val state = (target as MergeController).model
                // Dragging applies only while paused and only to a selected piece with no blocker
                // and no matching element, the same checks touchDown made before selecting it.
                if (state.paused) {
                    val element = state.selectedPiece
                    if (element != null && element.blocker == null && element.findMatchingElement() == null) {
                        val dragHandler = element.gameLogic.hud as BoardPlacementRule
                        // The actor follows the raw drag delta in pixels; its grid position is
                        // left alone here and is only decided in touchUp.
                        element.moveBy(deltaX, deltaY)
                        val gridCode = element.model.gridType
                        val hud = dragHandler.renderer
                        // Pieces whose model has a null gridType get no highlight update, so any
                        // highlight drawn earlier stays as it was.
                        if (gridCode != null) {
                            val gridType = GridType.getGridType(gridCode)
                            // The piece's centre, not its corner, is converted into
                            // boardController coordinates, so a 100 by 100 piece is tested at its
                            // local point (50, 50) and the highlighted cell is the one under its
                            // middle.
                            val worldPos = element.localToActorCoordinates(
                                hud.boardController,
                                Vector2(element.width / 2.0f, element.height / 2.0f)
                            )
                            val cell = hud.boardController.cellAt(worldPos.x, worldPos.y)
                            if (cell != null && gridType != null) {
                                val col = cell.column
                                val row = cell.row
                                // The cell is highlighted only when canPlace accepts it; an
                                // occupied or illegal cell, or a centre off the grid, clears the
                                // highlight instead.
                                if (dragHandler.canPlace(element, col, row)) {
                                    hud.boardController.highlight(col, row, gridType)
                                } else {
                                    hud.boardController.clearHighlight()
                                }
                            } else {
                                hud.boardController.clearHighlight()
                            }
                        }
                        // Countdown elements cannot be put into storage
                        if (element !is CountdownElement) {
                            // Near the storage target the piece is hidden and the hint opened, and
                            // moving away reverses both, so they always follow the latest pan
                            // step.
                            val nearTarget = hud.isNearTarget(element)
                            element.setVisible(!nearTarget)
                            hud.cloud.hintView.setOpen(nearTarget)
                        }
                    }
                }
            }
            else -> {
                val panel = target as MergePanel2
                // The offer view follows the finger with no snapping or bounds check.
                panel.offerView.moveBy(deltaX, deltaY)
            }
        }
    }

    override fun touchDown(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int) {
        when (kind) {
            0 -> {
                val ctrl = target as MergeController
                if (ctrl.model.paused) {
                    val rule = ctrl.hud as BoardPlacementRule
                    val board = rule.board
                    // The old selection and highlight are cleared first, so a touch that misses a
                    // valid piece leaves nothing selected.
                    board.selectedPiece = null
                    val hud = rule.renderer
                    hud.boardController.clearHighlight()
                    val cell = hud.boardController.cellAt(x, y)
                    if (cell != null) {
                        val targetElement = board.getPieceAt(cell.column, cell.row)
                        if (targetElement != null && targetElement.blocker == null && targetElement.findMatchingElement() == null) {
                            // A piece is selectable only when getSlotAt finds nothing at its own
                            // position, on top of having no blocker and no matching element.
                            val slot = targetElement.board.getSlotAt(targetElement.posX, targetElement.posY)
                            if (slot == null) {
                                val selectRule = targetElement.gameLogic.hud as BoardPlacementRule
                                selectRule.board.selectedPiece = targetElement
                            }
                        }
                    }
                }
            }
            else -> {
                // Panel touches fall through to the default ActorGestureListener handling.
                super.touchDown(event, x, y, pointer, button)
            }
        }
    }

    override fun touchUp(event: InputEvent?, x: Float, y: Float, pointer: Int, button: Int) {
        when (kind) {
            0 -> {
                val ctrl = target as MergeController
                // Drops outside pause mode, or with nothing selected, return before the refresh
                // and the delayed MergeCheckTask at the end.
                if (!ctrl.model.paused) return
                val rule = ctrl.hud as BoardPlacementRule
                val board = rule.board
                val sel = board.selectedPiece ?: return
                val hud = rule.renderer
                // The drop cell comes from the centre of the dragged piece, the same point pan
                // used for highlighting, not from the touch point x, y.
                val worldPos = sel.localToActorCoordinates(
                    hud.boardController,
                    Vector2(sel.width / 2.0f, sel.height / 2.0f)
                )
                val cell = hud.boardController.cellAt(worldPos.x, worldPos.y)
                // At most one of these flags ends up true; when all stay false the piece is
                // offered to storage or sent back to its cell.
                var droppedOnSelf = false
                var merged = false
                var placed = false
                if (cell != null) {
                    val col = cell.column
                    val row = cell.row
                    var targetElement: BaseElement? = board.getPieceAt(col, row)
                    if (targetElement != null) {
                        // Releasing on its own cell collects every board piece for which
                        // q0_2.m(sel, piece) is non-null, sorts them with TaskComparator when
                        // there are two or more, and takes the first; with none, targetElement
                        // turns null and the drop counts as on self.
                        if (sel === targetElement) {
                            // Find best merge target
                            val gameState = board.purchase
                            val matches = ArrayList<BaseElement>()
                            for (piece in (gameState.a as BoardState).pieces) {
                                if (q0_2.m(sel, piece) != null) {
                                    matches.add(piece)
                                }
                            }
                            if (matches.size > 1) {
                                Collections.sort(matches, TaskComparator(gameState, sel))
                            }
                            targetElement = if (matches.size > 0) matches[0] else null
                        }
                        // On another piece a merge is tried first; only when q0_2.m gives null
                        // does canPlace decide whether the piece may move onto that occupied cell.
                        if (targetElement != null) {
                            val mergeResult = q0_2.m(sel, targetElement)
                            if (mergeResult != null) {
                                LogUtil.logDebug("合成新元素")
                                AudioManager.playSound("merge/sound.merge")
                                val selPos = GridPoint2(sel.posX, sel.posY)
                                val targetPos = GridPoint2(targetElement.posX, targetElement.posY)
                                // selPos and targetPos are captured before the 0.2 s move starts,
                                // so BoardMergeRunnable receives the original grid cells and not the animated
                                // actor position.
                                sel.addAction(
                                    Actions.sequence(
                                        Actions.moveTo(targetElement.x, targetElement.y, 0.2f),
                                        Actions.run(
                                            BoardMergeRunnable(rule, sel, targetElement, mergeResult, selPos)
                                        )
                                    )
                                )
                                // Only results of grade 5 send a merge event to TaskManager, with
                                // the result under the key elementType.
                                if (mergeResult.grade == 5) {
                                    val taskManager = TaskManager.getInstance()
                                    taskManager.onEvent("merge", mapOf("elementType" to mergeResult))
                                }
                                merged = true
                            } else if (rule.canPlace(sel, col, row)) {
                                placed = true
                            }
                        } else {
                            droppedOnSelf = true
                        }
                    } else {
                        // An empty cell is a placement only when canPlace allows it; otherwise
                        // every flag stays false.
                        placed = rule.canPlace(sel, col, row)
                    }
                }
                // Every outcome except a merge is handled below; a merged piece is left to its own
                // move and BoardMergeRunnable.
                if (!merged) {
                    AudioManager.playSound("merge/sound.merge")
                    if (placed) {
                        val col = cell!!.column
                        val row = cell.row
                        // The actor animates to the cell's pixel origin over 0.1 s, while
                        // setPosition is given the column and row at once, before the move ends.
                        val target = MergeGridGeometry.cellOrigin(sel.board.grid, col, row)
                        sel.addAction(Actions.sequence(Actions.moveTo(target.x, target.y, 0.1f)))
                        sel.setPosition(col, row)
                        hud.boardController.clearHighlight()
                    } else {
                        val model = sel.model
                        if (droppedOnSelf) {
                            val pair = board.toolbar
                            // When board.toolbar holds this piece in its a field, the piece is
                            // sent to the GridPosition in b with a 0.2 s move and a merge sound
                            // instead of the idle handling below.
                            if (pair != null && (pair.a as BaseElement) == sel) {
                                val move = board.toolbar
                                val moveElement = move.a as BaseElement
                                val gridPos = move.b as GridPosition
                                val col2 = gridPos.column
                                val grid = board.grid
                                val row2 = gridPos.row
                                val target = MergeGridGeometry.cellOrigin(grid, col2, row2)
                                moveElement.setPosition(gridPos.column, row2)
                                moveElement.addAction(
                                    Actions.sequence(
                                        Actions.moveTo(target.x, target.y, 0.2f),
                                        MyActions.playSound("merge/sound.merge")
                                    )
                                )
                            } else if (sel.isIdle) {
                                if (sel is PlainElement) {
                                    hud.mergeItem(sel, 10)
                                } else if (sel is SpecialElement) {
                                    // The grade is clamped to 1..5, so the index always stays
                                    // within the first five energy tiers (ScoreTiers.starThresholds). For example,
                                    // grade 0 gives index 0, grade 3 gives index 2, and grade 9
                                    // gives index 4.
                                    val checkIndex = MathUtils.clamp(model.grade, 1, 5) - 1
                                    val coins = ScoreTiers.starThresholds[checkIndex]
                                    hud.explodeItem(sel)
                                    // A zero threshold explodes the piece with no flight effect at
                                    // all.
                                    if (coins > 0) {
                                        val stage = hud.stage
                                        val energyBar = stage.root.findActor<EnergyItem>("MyEnergyItem")
                                        // The flight needs an actor named MyEnergyItem on the
                                        // stage; without it the energy animation is skipped,
                                        // although the piece has already exploded.
                                        if (energyBar != null) {
                                            val startPos = sel.localToStageCoordinates(Vector2(sel.width / 2.0f, sel.height / 2.0f))
                                            val target = energyBar.iconPosition
                                            // The amount is split by ArrayEncoder.splitIntoParts
                                            // with 10 and one flying icon is made per part;
                                            // IntCoinRewardCallback gets the same parts list, and
                                            // DelayedPanelRefresh is the completion action.
                                            val parts = ArrayEncoder.splitIntoParts(coins, 10)
                                            val fly: FlyEffect = FlyEnergy2Effect(parts.size)
                                            fly.stepDelay = 0.1f
                                            fly.moveDuration = 0.3f
                                            fly.jitter = 30.0f
                                            fly.position = startPos
                                            fly.target = target
                                            fly.listener = IntCoinRewardCallback(energyBar, parts)
                                            fly.onComplete = DelayedPanelRefresh(energyBar)
                                            stage.addActor(fly)
                                            fly.start()
                                        }
                                    }
                                    hud.boardController.clearHighlight()
                                }
                                // For both idle kinds, TaskRunner(13, rule) runs on
                                // boardController 2 s after the drop.
                                hud.boardController.addAction(Actions.delay(2.0f, Actions.run(TaskRunner(13, rule))))
                            } else {
                                // A piece that is not idle keeps its cell highlighted, slides back
                                // to its own grid position, and if it is a CountdownElement opens
                                // a RewardedBubbleDialog for it at that position.
                                hud.boardController.highlight(cell!!.column, cell.row, GridType.grid)
                                val col3 = sel.posX
                                val row3 = sel.posY
                                val target = MergeGridGeometry.cellOrigin(sel.board.grid, col3, row3)
                                sel.addAction(Actions.sequence(Actions.moveTo(target.x, target.y, 0.1f)))
                                sel.setPosition(col3, row3)
                                if (sel is CountdownElement) {
                                    val item = sel
                                    ButtonSound.play()
                                    val dlg = RewardedBubbleDialog()
                                    dlg.ui = ObjectSlots()
                                    dlg.mergeState = hud
                                    dlg.item = item.model
                                    dlg.timer = item
                                    dlg.gridPosition = GridPoint2(item.posX, item.posY)
                                    dlg.build()
                                }
                            }
                        } else {
                            // Dropping near the storage puts the element away if there is room
                            var storage: Boolean
                            // CountdownElements never reach the storage check and go straight to
                            // the snap back below.
                            if (sel is CountdownElement) {
                                storage = false
                            } else {
                                if (hud.isNearTarget(sel)) {
                                    val code = model.code
                                    val helper = MergeHelper.getInstance()
                                    // With stored.size below the capacity, the code is appended
                                    // and the whole list saved as one comma-joined string, so
                                    // stored codes a and b plus c save as "a,b,c"; at or above
                                    // capacity nothing is added.
                                    val maxSlots = (helper.state.storageCapacity as IntPreference).value
                                    val stored = helper.getStoredElements()
                                    if (stored.size < maxSlots) {
                                        stored.add(code)
                                        val joined = StringUtil.join(",", stored)
                                        // When roomState is null nothing is written or flushed,
                                        // yet the piece is still exploded and counted as stored.
                                        val res = helper.state.roomState as MergeLevelResources?
                                        if (res != null) {
                                            res.header.setValue(joined)
                                            (helper.state.roomState as MergeLevelResources).cache.store.flush()
                                        }
                                        AudioManager.playSound("merge/sound.merge")
                                        hud.explodeItem(sel)
                                        hud.cloud.hintView.setOpen(false)
                                        hud.cloud.hintView.refreshCount()
                                        storage = true
                                    } else {
                                        // A full storage shows the piece again, since pan hid it
                                        // near the target, and shows the vmerge/ms_storage_full
                                        // message at the top centre of the dialog.d group.
                                        storage = false
                                        AudioManager.playSound("merge/sound.merge")
                                        sel.setVisible(true)
                                        val dialog = hud.cloud.adWrapper
                                        val statusPos = (dialog.d as Group).localToStageCoordinates(
                                            Vector2(
                                                (dialog.d as Group).width / 2.0f,
                                                (dialog.d as Group).height
                                            )
                                        )
                                        EffectLauncher.show(
                                            2,
                                            LocalizedStrings.get("vmerge/ms_storage_full"),
                                            statusPos.x,
                                            statusPos.y
                                        )
                                    }
                                } else {
                                    storage = false
                                }
                                // Anything not stored is made visible again, undoing the hiding
                                // pan did near the target.
                                sel.setVisible(!storage)
                            }
                            // A piece that was not stored slides back over 0.1 s to the cell it
                            // held before the drag, and that cell is highlighted with the piece's
                            // own grid type.
                            if (!storage) {
                                val col = sel.posX
                                val row = sel.posY
                                val target = MergeGridGeometry.cellOrigin(sel.board.grid, col, row)
                                sel.addAction(Actions.sequence(Actions.moveTo(target.x, target.y, 0.1f)))
                                sel.setPosition(col, row)
                                hud.boardController.highlight(
                                    sel.posX,
                                    sel.posY,
                                    GridType.getGridType(model.gridType)
                                )
                            }
                        }
                    }
                }
                // Every resolved drop ends by refreshing the board, clearing the selection and
                // scheduling MergeCheckTask 0.3 s later, after the 0.1 s and 0.2 s moves started
                // above have run.
                hud.boardController.refresh()
                board.selectedPiece = null
                hud.boardController.addAction(Actions.delay(0.3f, Actions.run(MergeCheckTask(rule))))
            }
            else -> {
                // Panel releases fall through to the default ActorGestureListener handling.
                super.touchUp(event, x, y, pointer, button)
            }
        }
    }
}
