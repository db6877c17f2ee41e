/*
 * Runs a card-pairing game against a countdown, drawn with libGDX scene2d. setContextMap has to
 * supply the CardState before initScreenUIs runs. initScreenUIs binds the XML layout and wraps the
 * state, stage and UI in a GameContext. It then deals two cards for each typeRows entry onto a
 * shuffled ElementBoard and schedules the start of play. After that, afterRender advances the
 * clock only while state.matched is true and the game is neither locked nor paused. It starts a
 * repeating LogClickTask when 20 seconds remain and queues an end action when time runs out.
 * GameTimers.pendingTask holds the repeating task and is shared with the settings button.
 */
package cn.lorrolix.screens

import cn.lorrolix.frame.VGame
import cn.lorrolix.frame.VScreen

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.Timer
import util.ObjectPair

import app.dash.CallbackRunnable
import app.dialog.PauseDialog
import app.rank.view.GuessGameUI

import cards.BoardHolder
import cards.CardState
import cards.ElementBoard
import cards.GameContext
import cards.GameTimers
import cards.LogClickTask

import app.async.UiActionRunner
import app.listener.ActionTask
import app.listener.TaskDispatcher
import app.daily.AdController
import app.media.AudioManager
import app.media.ActorUtils
import app.media.LogUtil
import app.media.TimeFormatter
import app.param.AppHelper
import app.audio.ButtonSound
import app.barcode.aztec.GameUtils
import app.battle.ActorLayout

import java.util.Collections


class GuessGameScreen(game: VGame) : VScreen(game) {
    /**
     * Assigned near the end of initScreenUIs. afterRender and the settings click both read it, so
     * either one throws if it runs before setup.
     */
    private lateinit var view: GameContext

    /**
     * Only setContextMap sets this, under key_model. initScreenUIs force-unwraps it, so a screen
     * opened without a model fails there.
     */
    private var model: CardState? = null

    private val ui = GuessGameUI()

    override fun bindListeners() {
        ui.settingButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()

                // Clearing hintUsed and cancelling the repeating task lets afterRender start the
                // task again after a resume, as long as 20 seconds or less remain.
                view.state.hintUsed = false
                if (GameTimers.pendingTask != null) {
                    GameTimers.pendingTask!!.cancel()
                    GameTimers.pendingTask = null
                }

                LogUtil.logDebug("showPauseDialog")

                // The ads pair holds the context in a and the CardState in b. Setting locked on b
                // stops the clock in afterRender while the dialog is open.
                val paymentControl = view.ads

                LogUtil.logDebug("showPauseDialog")

                (paymentControl.b as CardState).locked = true

                val dialog = PauseDialog().build() as PauseDialog
                // All three dialog callbacks get the same pair, so they can reach both the context
                // and the state.
                dialog.retryCallback = TaskDispatcher(17, paymentControl)
                dialog.quitCallback = ActionTask(4, paymentControl)
                dialog.setCloseCallback(CallbackRunnable(4, paymentControl))
            }
        })
    }


    override fun initAudios() {
        AudioManager.playGameMusic()
    }

    override fun back() {
        AppHelper.goToMainPage(2)
    }

    override fun afterRender(delta: Float) {
        super.afterRender(delta)
        val ctx = view
        val state = ctx.state
        if (state.matched && state.locked.not() && state.paused.not()) {
            state.elapsed = state.elapsed + delta
            // layout.colorCount is used as the total time in seconds. With colorCount 60 and
            // elapsed 45.5, the result is (60 - 45.5) * 1000 = 14500 ms, which is clamped at 0
            // once time has run out.
            var timeRemain = ((ctx.layout.colorCount - state.elapsed) * 1000).toLong()
            if (timeRemain < 0) timeRemain = 0L
            ctx.logger.timeLabel.setText(TimeFormatter.format(timeRemain))
            // The threshold is 20000 ms, or 20 s. hintUsed makes this branch run once per
            // countdown.
            if (timeRemain <= 20000 && state.hintUsed.not()) {
                state.hintUsed = true
                GameTimers.pendingTask?.cancel()
                GameTimers.pendingTask = null
                val task = LogClickTask(ctx)
                // A delay of 0 and an interval of 1 run the task now and then every second until
                // it is cancelled. Storing it in GameTimers lets the settings click and the
                // timeout branch stop it.
                Timer.schedule(task, 0f, 1f)
                GameTimers.pendingTask = task
            }
            if (timeRemain <= 0L) {
                // Setting paused ends the outer condition, so this timeout branch and its delayed
                // action fire once. UiActionRunner then runs 1.5 s later on the stage.
                state.paused = true
                ctx.state.hintUsed = false
                GameTimers.pendingTask?.cancel()
                GameTimers.pendingTask = null
                val action = Actions.delay(1.5f, Actions.run(UiActionRunner(6, ctx)))
                ctx.stage.addAction(action)
            }
        }
    }

    private fun postProcessUI() {
        ActorUtils.alignToStage(ui.topGroup, stage, Align.top)

        if (!AdController.isBannerEnabled() ) {
            // With no banner, the bar's bottom sits at VGame.bottomInset. That stage point is
            // converted into the parent's local coordinates before it is used as y.
            val d = ui.bottomGroup.parent.stageToLocalCoordinates(Vector2(0f, VGame.bottomInset))
            ui.bottomGroup.y = d.y
        }else{
            ActorUtils.alignToStage(ui.bottomGroup, stage, Align.bottom)
        }
        // centre the board area between the top and bottom bars
        ui.centerGroup.setY((ui.topGroup.y + ui.bottomGroup.getY(Align.top)) / 2f, Align.center)
    }


    override fun initScreenUIs() {
        super.bindUI("ui/screen/guess_game_screen.xml")
        run {
            ui.numLabel = stage.root.findActor("numLabel")
            ui.timeLabel = stage.root.findActor("timeLabel")
            ui.bottomGroup = stage.root.findActor("bottomGroup")
            ui.centerGroup = stage.root.findActor("centerGroup")
            ui.timeGroup = stage.root.findActor("timeGroup")
            ui.topGroup = stage.root.findActor("topGroup")
            ui.settingButton = stage.root.findActor("setting")
            val s = stage.root.findActor<Actor>("gameBg") as Image
        }

        // The state comes from setContextMap. It becomes context.state and also supplies the
        // layout.
        val cardState = model!!

        val context = GameContext()
        context.state = cardState
        context.layout = cardState.layout
        context.stage = stage
        context.logger = ui
        context.topGroup = stage.root.findActor("topGroup")
        context.bottomGroup = stage.root.findActor("bottomGroup")
        context.frontLayer = stage.root.findActor("centerGroup")
        // The time label starts at the full duration, colorCount * 1000 ms. The number label shows
        // rows out of 5.
        context.logger.timeLabel.setText(TimeFormatter.format(context.layout.colorCount * 1000L))
        context.logger.numLabel.setText(context.layout.rows.toString() + "/5")
        context.ads = ObjectPair().apply {
            a = context
            b = cardState
        }

        val cfg = cardState.layout

        val board = ElementBoard().apply {
            // row and col are passed as the horizontal and vertical spacing in layoutGrid and in
            // the size calculation below.
            row = 20
            col = 20
            this.context = context
            state = cardState
            layout = cfg
        }

        // With 7 or more pairCount, the horizontal spacing shrinks from 20 to 5. For pairCount 7
        // this gives a width of 5*6 + 96*7 = 702 instead of 20*6 + 672 = 792.
        if (cfg.pairCount >= 7) {
            board.row = 5
        }

        var count = 0
        // Each typeRows entry yields two cards from the same pair, named ele_a<n> and ele_b<n>
        // with a shared n.
        for (pair in cfg.typeRows) {
            val cardA = board.createCard(pair)
            board.state.pendingCards.add(cardA)
            cardA.name = "ele_a$count"
            val cardB = board.createCard(pair)
            board.state.pendingCards.add(cardB)
            cardB.name = "ele_b$count"
            count++
        }
        // Shuffling before layout makes the grid order random. The cast that follows assumes
        // pendingCards is an ArrayList.
        Collections.shuffle(board.state.pendingCards)
        val cards = (board.state.pendingCards as ArrayList<Actor>).toTypedArray()

        ActorLayout.layoutGrid(board, cfg.pairCount, board.row.toFloat(), board.col.toFloat(), *cards)
        board.setTransform(false)
        // The size matches the grid: pairCount cells 96 wide across and layout.cols cells 168
        // high, with spacing between them. For pairCount 6, row 20, cols 4 and col 20, that is 676
        // x 732.
        val w = board.row * (board.layout.pairCount - 1) + 96.0f * board.layout.pairCount
        val h = board.col * (board.layout.cols - 1) + 168.0f * board.layout.cols
        board.setSize(w, h)
        // The board itself ignores touches, so only the cards receive them.
        board.touchable = Touchable.childrenOnly

        context.board = board
        context.frontLayer.addActor(board)
        ActorUtils.centerInParent(context.board)

        val holder = BoardHolder()
        holder.context = context
        holder.cardState = context.state
        context.hintBoard = holder

        view = context

        val task = TaskDispatcher(18, context)

        // The ActionTask runs 2 s after setup, and the start of play (TaskDispatcher 18) 1 s after that.
        val scheduleAction = Actions.sequence(
                Actions.delay(2.0f),
                Actions.run(ActionTask(5, context)),
                Actions.delay(1.0F),
                Actions.run(task)
        )
        context.stage.addAction(scheduleAction)

        // This runs after the board is added, so centerGroup's position reflects the final bars.
        postProcessUI()

        AdController.setBannerVisible(AdController.isBannerEnabled())

        GameUtils.putSettingBool("_new_features_guess",  true, true)
    }

    override fun setContextMap(contextMap: Map<String, Any?>?) {
        // A null map, or one without key_model, leaves model unchanged.
        if (contextMap == null) return

        if (contextMap.containsKey(key_model)) {
            model = contextMap[key_model] as CardState?
        }
    }

    companion object {
        const val key_model = "model"
    }
}
