/*
 * Runs one PK round as a GameContext: it holds the round's views, state and step queue, hands them
 * to shared game code through the interface getters, and handles the ending. setupSteps has to
 * come first: it clears the queue, installs the card strategy, queues its steps and starts them.
 * render adds frame time only while the round is started, unpaused and unfinished. onSuccess,
 * onFail and showFailureResult mark the state finished, play a sound and a spine animation, and
 * pass a callback that opens a result dialog or returns to main tab 2.
 */
package app.pk.ui

import app.barcode.aztec.AztecEncoder
import app.param.AppHelper
import app.daily.AdController
import app.daily.AnalyticsLog
import app.media.AudioManager
import app.booster3.BoosterView
import app.booster3.ElementQueueView
import app.booster3.ElementBoardView
import game.GameContext
import game.PauseHandler
import game.GameState
import app.booster3.ClickHintActor
import app.booster3.QueueSwitchPanel
import app.game.board.BoardController
import app.pk.PkFailDialog
import app.pk.PkSuccessDialog
import app.pk.PkAdvancedDialog
import app.rank.view.PkAdvancedViews
import app.rank.view.ShopItemPanel
import app.rank.view.ItemPanel
import app.task.TaskManager
import app.context.GameSettings
import chain.ActionQueue
import app.media.LogUtil
import app.time.TimeUtil
import app.strategy.GoodBadStrategy
import app.media.ActorUtils
import velvarix.FreezeBooster
import velvarix.SlowMoBooster
import velvarix.ModalDelayStep
import velvarix.QuickDelayStep
import velvarix.ToggleFlagsStep
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import cn.lorrolix.frame.VGame
import rank.MyRankPanel
import java.util.ArrayList
import java.util.Collections

class LevelScreen2 : GameContext {
    /**
     * None of these fields is assigned in this class, so each must be set from outside before use;
     * the getters map them to roles other than their names, e.g. getBoardView returns
     * hudController, getQueueView returns boardController, and dialogManager serves as both boost
     * panel and element queue.
     */
    @JvmField var hudController: PkSceneBuilder? = null
    @JvmField var boardController: PkRankingHeader? = null
    @JvmField var dialogManager: PkStakeScene? = null
    @JvmField var popupController: BoosterView? = null
    @JvmField var effectsHandler: PkRankingGroup? = null
    @JvmField var resultHandler: PkPauseController? = null

    /**
     * Shared round state, read and written by render, the end handlers, startFlow, refreshQueue
     * and setupSteps; each of them dereferences it with !!.
     */
    @JvmField var gameState: PkRankLoader? = null
    @JvmField var stage: Stage? = null
    @JvmField var titleGroup: Group? = null
    @JvmField var starGroup: Group? = null
    @JvmField var overlayGroup: Group? = null
    @JvmField var buttonGroup: Group? = null
    @JvmField var effectGroup: Group? = null
    @JvmField var progressData: MyRankPanel? = null
    /**
     * Filled by setupSteps and started by pauseQueue.
     */
    @JvmField var stepQueue: ActionQueue? = null

    fun onRetry() {
    }

    fun showFailureResult() {
        val state = this.gameState!!
        state.finished = true
        val round = state.rankType
        // Reward by round: rankType 2 gives 16, rankType 3 gives 32, and any other value, e.g. 1,
        // gives 0.
        state.rewardScore = if (round != 2) (if (round != 3) 0 else 32) else 16
        AudioManager.playSound("game/sound.game.fail")
        AztecEncoder.playIdleSpine(
            "game/failed",
            VGame.designWidth / 2.0f,
            VGame.designHeight / 2.0f,
            stage,
            Runnable {
                AdController.show()
                // resultHandler is read when the callback runs, not when the animation is started,
                // so it must still be set then.
                val hud = this.resultHandler!!
                LogUtil.logInfo("showFailureDialog")
                AnalyticsLog.logEvent("pt_fail")
                val dialog = PkFailDialog(false)
                dialog.views = ShopItemPanel()
                dialog.pkData = hud.ui
                dialog.build()
            }
        )
        TaskManager.getInstance().onEvent("play_party", null)
    }

    fun reset() {
    }

    fun pauseQueue() {
        // Starts the queue with a null argument, but only when it holds handlers; with an empty
        // queue nothing happens.
        val queue = this.stepQueue!!
        if (!queue.handlers.isEmpty()) {
            queue.start(null)
        }
    }

    fun clearBoard() {
    }

    override fun getHud(): PauseHandler? {
        return this.resultHandler
    }

    override fun onFail() {
        this.gameState!!.finished = true
        AudioManager.playSound("game/sound.game.fail")
        // Unlike showFailureResult, this sets no rewardScore and sends no task event. Its callback
        // shows an ad and goes to main tab 2.
        AztecEncoder.playIdleSpine(
            "game/failed",
            VGame.designWidth / 2.0f,
            VGame.designHeight / 2.0f,
            stage,
            FailureEffectRunnable()
        )
    }

    override fun render(delta: Float) {
        // Play time is the sum of frame deltas; e.g. 60 frames at 0.016 add 0.96, and frames while
        // paused add nothing.
        if (this.gameState!!.started && !this.gameState!!.paused && !this.gameState!!.finished) {
            this.gameState!!.playTime += delta
        }
    }

    override fun getGameState(): GameState? {
        return this.gameState
    }

    fun getBoostPanel(): PkStakeScene? {
        return this.dialogManager
    }

    fun hidePopup() {
        val panel = this.dialogManager!!
        val dialog = panel.addCardPanel
        // Only a panel that exists and is visible is hidden and cleared from the field; a hidden
        // one stays referenced.
        if (dialog != null && (dialog as Group).isVisible) {
            panel.addCardPanel!!.hide()
            panel.addCardPanel = null
        }
    }

    override fun getBoosterView(): BoosterView? {
        return this.popupController
    }

    override fun getEffectGroup(): Group? {
        return this.effectGroup
    }

    fun showQueueCard() {
        // A new panel is made only when none is held or the held one is hidden, so repeated calls
        // while it is showing do nothing; the new one is added to the stage root and popped in.
        if (this.dialogManager!!.addCardPanel == null || !(this.dialogManager!!.addCardPanel as Group).isVisible) {
            val popup = this.dialogManager!!.createAddCardPanel()
            this.dialogManager!!.addCardPanel = popup
            this.stage!!.root.addActor(popup as Group)
            ActorUtils.popIn(this.dialogManager!!.addCardPanel as Group)
        }
    }

    override fun getBoardView(): ElementBoardView? {
        return this.hudController
    }

    fun setStars(n: Int) {
    }

    /**
     * Ends the round as won: touches are blocked, the effects handler stops, rankings are sorted
     * with SortComparator(0), the player gets the time bonus flag, rewardScore becomes 100 and 1
     * is added to the success count in settings.
     */
    override fun onSuccess() {
        val state = this.gameState!!
        state.finished = true
        state.canTouchDown = false
        this.effectsHandler!!.active = false
        Collections.sort(state.rankings, SortComparator(0))
        this.progressData!!.playerData.hasTimeBonus = true
        state.rewardScore = 100
        GameSettings.getInstance().settings.succTimes.add(1)
        // Header, board area and footer each wait 0.5 then fade out over 0.2; each group gets its
        // own sequence because a libGDX action can run on one actor only.
        val sequence = Actions.sequence(Actions.delay(0.5f), Actions.alpha(0.0f, 0.2f))
        this.titleGroup!!.addAction(sequence)
        val sequence2 = Actions.sequence(Actions.delay(0.5f), Actions.alpha(0.0f, 0.2f))
        this.effectGroup!!.addAction(sequence2)
        val sequence3 = Actions.sequence(Actions.delay(0.5f), Actions.alpha(0.0f, 0.2f))
        this.starGroup!!.addAction(sequence3)
        AudioManager.playSound("game/sound.game.success")
        AztecEncoder.playIdleSpine(
            "game/youWin",
            VGame.designWidth / 2.0f,
            VGame.designHeight / 2.0f,
            stage,
            Runnable {
                val hud = this.resultHandler!!
                LogUtil.logInfo("showSuccessDialog")
                val pkState = hud.ui
                val round = pkState.rankType
                // rankType below 3 opens the advance dialog, 3 or more the champion dialog; the
                // analytics name carries the round, e.g. pt_round_2.
                if (round < 3) {
                    AnalyticsLog.logEvent("pt_round_$round")
                    val dialog = PkAdvancedDialog(false)
                    dialog.views = PkAdvancedViews()
                    dialog.items = ArrayList<Any?>()
                    dialog.finishedItems = ArrayList<Any?>()
                    dialog.pkInfo = pkState
                    val currentRound = pkState.rankType
                    // rankThreshold by round: 1 gives 16, 2 gives 8, and any other value below 3,
                    // such as 0, keeps 1.
                    var remaining = 1
                    if (currentRound != 1) {
                        if (currentRound == 2) {
                            remaining = 8
                        }
                    } else {
                        remaining = 16
                    }
                    dialog.rankThreshold = remaining
                    AnalyticsLog.logEvent("pk_advanced")
                    dialog.build()
                } else {
                    AnalyticsLog.logEvent("pt_champ")
                    val dialog = PkSuccessDialog(false)
                    dialog.ui = ItemPanel()
                    dialog.data = pkState
                    AnalyticsLog.logEvent("pk_succ")
                    dialog.build()
                }
            }
        )
        // At 0.9, after the 0.7 fades have ended, the stage runs SuccessEffectRunnable to preload
        // an ad.
        val sequence4 = Actions.sequence(Actions.delay(0.9f), Actions.run(SuccessEffectRunnable()))
        stage!!.addAction(sequence4)
        TaskManager.getInstance().onEvent("play_party", null)
    }

    override fun getElementQueue(): ElementQueueView? {
        // The round's queue is its PkStakeScene, the queue view its cards are drawn from.
        return this.dialogManager
    }

    override fun getStage(): Stage? {
        return this.stage
    }

    fun getQueueView(): PkRankingHeader? {
        return this.boardController
    }

    fun onBoosterUse() {
        AppHelper.openLevel(this.gameState!!.level)
    }

    /**
     * Clears earlier steps first, so calling it again replaces the queue rather than appending to
     * it; the strategy is set before the five steps are queued and the queue is started.
     */
    fun setupSteps() {
        this.stepQueue!!.clear()
        // The board's strategy for freed cards, as the main game's view makes it at its start.
        this.gameState!!.strategy = GoodBadStrategy(this.gameState!!)
        this.stepQueue!!.add(QuickDelayStep(this))
        this.stepQueue!!.add(ModalDelayStep(this))
        this.stepQueue!!.add(SlowMoBooster(this))
        this.stepQueue!!.add(FreezeBooster(this))
        this.stepQueue!!.add(ToggleFlagsStep(this))
        AnalyticsLog.logEvent("pt_enter")
        this.pauseQueue()
    }

    override fun getBoardController(): BoardController? {
        // Requires hudController to be set; the controller is its extraLayer.
        return this.hudController!!.extraLayer
    }

    override fun getHint(): ClickHintActor? {
        // The PK game shows no finger hint.
        return null
    }

    /**
     * The board area is the same group as getEffectGroup, the screen area is the stage root, and
     * header and footer are titleGroup and starGroup, which onSuccess fades out.
     */
    override fun getBoardArea(): Group? {
        return this.effectGroup
    }

    override fun getScreenArea(): Group? {
        return this.stage!!.root
    }

    override fun getHeaderView(): Group? {
        return this.titleGroup
    }

    override fun getFooterView(): Group? {
        return this.starGroup
    }

    override fun getSidePanel(): QueueSwitchPanel? {
        // The PK game has no side panel; its ranking runs along the top.
        return null
    }

    override fun refreshHud() {
        // Only the booster view's counts are refreshed.
        this.popupController!!.updateCounts()
    }

    override fun refreshQueue() {
        // The round shows no hint; the next hint check waits a full delay from this change.
        this.gameState!!.lastTouchTime = TimeUtil.now()
    }

    override fun startFlow() {
        // A finished round stays closed to touch, as the main level does.
        this.gameState!!.canTouchDown = !this.gameState!!.finished
    }

    override fun exitToMain() {
        // Main tab 2 is also where the onFail callback goes.
        AppHelper.goToMainTab(2)
    }

    class FailureEffectRunnable : Runnable {
        override fun run() {
            AdController.show()
            AppHelper.goToMainTab(2)
        }
    }

    /**
     * Queued on the stage by onSuccess with a 0.9 delay.
     */
    class SuccessEffectRunnable : Runnable {
        override fun run() {
            AdController.preload()
        }
    }


}
