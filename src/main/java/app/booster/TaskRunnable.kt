/*
 * Runs one of ten UI steps chosen by kind, and each branch casts payload to the type that step
 * needs. A payload of the wrong type for its kind throws ClassCastException. Several branches
 * start scene2d action sequences that finish by running another runnable with a kind code and
 * payload, which chains further steps. Kinds 1 and 3 do the same cursor work on two dialog types.
 */
package app.booster

import app.booster.ui.WinStreak

import cn.lorrolix.frame.GameHolder
import cn.lorrolix.screens.MainScreen

import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.lorrolix.common.scene2d.actions.ProgressChageAction
import com.lorrolix.common.scene2d.ui.actors.ProgressBar
import util.ObjectPair

import app.daily.AdController
import app.daily.VipManager
import app.context.GameSettings
import app.dash.DispatchRunnable
import app.listener.CallbackRunnable
import app.reward2.DailyRewardDialog
import app.asset.AssetCache
import app.audio.ButtonSound
import app.booster.ui.WinStreakWidget
import app.producer.HolderPanel
import app.shop.MainPage
import app.task.TaskManager
import app.media.LogUtil
import app.booster3.ElementQueueView
import cards.GameContext
import cards.ShowActorTask
import game.dialog.SuccessDialog
import game.llk.LlkGameScreen
import app.api.ApiConfig

import java.util.Collections
import java.util.HashMap

import cn.lorrolix.frame.VGame

class TaskRunnable(@JvmField val kind: Int, @JvmField val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 runs after a VIP purchase. It re-enables touch, swaps the dialog groups,
                // hides the banner and refreshes the main screen's buttons.
                val dialog = payload as BuyVipDialog
                dialog.setCanTouch(true)
                // The purchase buttons give way to the result group, as initUI shows them for a VIP.
                dialog.vipViews.groupB.setVisible(false)
                dialog.vipViews.groupE.setVisible(true)
                LogUtil.logInfo("saveVip()")
                VipManager.getInstance()
                AdController.setBannerVisible(false)
                val screen = GameHolder.get().currScreen
                if (screen is MainScreen) {
                    screen.refreshButtonsState()
                }
                // Only a logged-in user's VIP state is sent to the server, passing the value 1
                // with a VipResultCallback.
                if (dialog.userData.isLoggedIn()) {
                    LogUtil.logInfo("saveVip - gameUser.isLogined()")
                    ApiConfig.userService.setVip(dialog.userData.userId.value, 1, VipResultCallback())
                }
            }
            1 -> {
                val dialog = payload as DailyRewardDialog
                // The lottery is shown only when an ad is ready. Otherwise the dialog is left
                // unchanged.
                if (AdController.isReady()) {
                    dialog.tracking = true
                    val views = dialog.ui
                    // The cursor's travel is the group width minus the cursor width, so it stays
                    // inside the group. With 400 and 40, it moves 360 right over 2s and back,
                    // forever.
                    val dist = views.lotteryGroup.width - views.cursorImage.width
                    val move1 = Actions.moveBy(dist, 0f, 2f, Interpolation.pow3)
                    val move2 = Actions.moveBy(-dist, 0f, 2f, Interpolation.pow3)
                    views.cursorImage.addAction(Actions.forever(Actions.sequence(move1, move2)))
                    views.lotteryGroup.isVisible = true
                    views.watchAdButton.isVisible = true
                }
            }
            2 -> {
                // Kind 2's payload is an ObjectPair whose a field holds the GameContext.
                val context = (payload as ObjectPair).a as GameContext
                ButtonSound.play()
                val counter = context.logger.timeLabel

                val action = ShowActorTask(context)
                // The clock starts at the centre of the design area, shown at 5x scale.
                val start = Vector2(
                    VGame.designWidth / 2f,
                    VGame.designHeight / 2f
                )
                val assetCache = AssetCache.getInstance()
                val spineActor = assetCache.musicCache.obtain("common/clock", 1f)
                spineActor.setPosition(start.x, start.y)
                context.stage.addActor(spineActor)
                spineActor.setScale(5f)
                spineActor.setAnimation("idle", true)
                // The target is the centre of the time label in stage coordinates, because the
                // clock was added to the stage and moveTo works in that space.
                val endPos = counter.localToStageCoordinates(
                    Vector2(
                        counter.width / 2f,
                        counter.height / 2f
                    )
                )
                // After 0.5s, the clock shrinks to 1x while flying to the label for 0.6s. It then
                // runs DispatchRunnable kind 3 with the ShowActorTask and removes itself, 1.1s in
                // all.
                spineActor.addAction(
                    Actions.sequence(
                        Actions.delay(0.5f),
                        Actions.parallel(
                            Actions.scaleTo(1f, 1f, 0.6f),
                            Actions.moveTo(endPos.x, endPos.y, 0.6f, Interpolation.pow2)
                        ),
                        Actions.run(DispatchRunnable(3, action)),
                        Actions.removeActor()
                    )
                )
            }
            3 -> {
                val dialog = payload as SuccessDialog
                if (AdController.isReady()) {
                    dialog.active = true
                    val views = dialog.ui
                    // This is the same travel rule as kind 1, applied to this dialog's cursor.
                    val dist = views.lotteryGroup.width - views.cursor.width
                    val move1 = Actions.moveBy(dist, 0f, 2f, Interpolation.pow3)
                    val move2 = Actions.moveBy(-dist, 0f, 2f, Interpolation.pow3)
                    views.cursor.addAction(Actions.forever(Actions.sequence(move1, move2)))
                    views.lotteryGroup.isVisible = true
                    views.watchAdButton.isVisible = true
                }
            }
            4 -> {
                (payload as ElementQueueView).refreshPositions(0f, 0.2f)
            }
            5 -> {
                val state = (payload as LlkGameScreen).data
                // Kind 5 clears every blocking flag so play resumes: input on, not paused, no
                // dialog, not over, and active.
                state.inputEnabled = true
                state.paused = false
                state.dialogOpen = false
                state.gameOver = false
                state.active = true
            }
            6 -> {
                val widget = payload as WinStreakWidget
                val current = WinStreak.streak()
                // The bar animates from the streak read before the increment to one above it, over
                // 0.2s.
                val progressAction = ProgressChageAction(widget.ui.progressBar as ProgressBar, current.toFloat(), (current + 1).toFloat(), 0.2f)
                val pref = GameSettings.getInstance().settings.winStreakLevels
                pref.add(1)
                pref.flush()
                // WinStreak.streak() is read again after the increment is flushed. The event fires when it
                // reports 3 or more.
                if (WinStreak.streak() >= 3) {
                    val taskManager = TaskManager.getInstance()
                    val params = HashMap<String, Any>(1)
                    // The reported level is the streak read after the increment.
                    params["level"] = WinStreak.streak()
                    taskManager.onEvent("win_streak", Collections.unmodifiableMap(params))
                }
                // Bar animation, then a 0.2s pause, then CallbackRunnable kind 6 on the same
                // widget.
                widget.addAction(
                    Actions.sequence(
                        progressAction,
                        Actions.delay(0.2f),
                        Actions.run(CallbackRunnable(6, widget))
                    )
                )
            }
            7 -> {
                val actor = payload as Actor
                // Pop-in: the actor grows from 0 to 1.1 and settles at 1, taking 0.4s in all.
                actor.setScale(0f)
                actor.isVisible = true
                val up = Actions.scaleTo(1.1f, 1.1f, 0.2f)
                val down = Actions.scaleTo(1f, 1f, 0.2f)
                actor.addAction(Actions.sequence(up, down))
            }
            8 -> {
                (payload as MainPage).refreshButtons()
            }
            9 -> {
                val holder = payload as HolderPanel
                // The panel shrinks to nothing over 0.1s and is then removed from its parent.
                val scale = Actions.scaleTo(0f, 0f, 0.1f)
                val remove = Actions.removeActor()
                holder.addAction(Actions.sequence(scale, remove))
            }
        }
    }
}
