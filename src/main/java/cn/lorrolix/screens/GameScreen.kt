/*
 * Runs a regular level. setContextMap stores the GameState passed under "model", and initScreenUIs
 * builds an ElementPlacement controller around it. The screen then attaches the board, top panel
 * with combo dots, queue, booster, pause controller and finger hint to that controller before
 * calling start. Each frame afterRender hands dt to the controller's render. setContextMap must
 * supply the model before initScreenUIs, because setBgImage dereferences it with !!.
 */
package cn.lorrolix.screens

import app.listener.LevelClickListener
import app.param.AppHelper
import cn.lorrolix.frame.VGame
import cn.lorrolix.frame.VScreen
import app.booster.ui.ComboDotViews
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.scene2d.ui.actors.SpineActor
import app.rank.view.GameScreenUI
import app.rank.view.TopViewUI
import app.booster3.BoosterView
import app.booster3.ClickHintActor
import app.booster3.ElementBoardView
import app.booster3.ElementQueueView
import app.booster3.PauseController
import app.booster3.QueueSwitchPanel
import app.booster3.TopViewComboListener
import app.booster3.TopViewNextListener
import app.booster3.TopViewPrevListener
import app.booster3.TopViewSettingListener
import app.asset.AssetCache
import app.booster.ui.DotRow
import app.daily.AdController
import q7.TaskRunner
import w2.ElementPlacement
import game.GameState
import app.media.ActorUtils
import app.media.AudioManager
import app.media.GroupCopier
import java.util.ArrayList

class GameScreen constructor(game: VGame) : VScreen(game) {
    /**
     * Only setContextMap sets this. view is set near the end of initScreenUIs, and afterRender
     * requires it.
     */
    private var model: GameState? = null
    private var view: ElementPlacement? = null
    var ui  = GameScreenUI()
    override fun initAudios() {
        AudioManager.playGameMusic()
    }

    override fun initScreenUIs() {
        bindUI("ui/screen/game_screen.xml")

        val root =stage.getRoot()
        val boosterGroup = root.findActor<Group>("boosterGroup")
        ui.bottomGroup = root.findActor("bottomGroup")
        ui.centerGroup = root.findActor("centerGroup")
        val queueGroup = root.findActor<Group>("queueGroup")
        ui.topGroup = root.findActor("topGroup")
        ui.gameBg = root.findActor("gameBg")

        // This captures whatever model setContextMap stored, possibly null, for the controller.
        val model = model
        val stage = stage
        getGame()


        val view  = ElementPlacement().apply {
            taskRunner = TaskRunner()
            this.model = model
            this.stage = stage
            topGroup =  stage.getRoot().findActor("topGroup")
            bottomGroup =  stage.getRoot().findActor("bottomGroup")
            this.queueGroup =  stage.getRoot().findActor("queueGroup")
            this.boosterGroup =  stage.getRoot().findActor("boosterGroup")
            centerGroup =  stage.getRoot().findActor("centerGroup")
        }


        var board = ElementBoardView(view)
        view.board = board
        view.centerGroup.addActor( board)

        val topPanel = QueueSwitchPanel()
        topPanel.context = view
        val gameModel = view.model
        topPanel.state = gameModel
        // The panel's children come from the "topView" template, so the lookups below search the
        // copy.
        GroupCopier.copyGroup(topPanel, "topView")

        val topUi = TopViewUI()
        topPanel.ui = topUi
        topUi.levelLabel = topPanel.findActor<Label>("levelLabel")
        topUi.comboContentGroup = topPanel.findActor<Group>("comboContentGroup")
        topUi.comboGroup = topPanel.findActor<Group>("comboGroup")
        topUi.dailyGroup = topPanel.findActor<Group>("dailyGroup")
        topUi.difficultyGroup = topPanel.findActor<Group>("difficultyGroup")
        topUi.levelGroup = topPanel.findActor<Group>("levelGroup")
        topUi.rewardGroup1 = topPanel.findActor<Group>("rewardGroup1")
        val rewardGroup2 = topPanel.findActor<Group>("rewardGroup2")
        topUi.rewardCard = topPanel.findActor<Image>("rewardCard")
        topUi.rewardCard2 = topPanel.findActor<Image>("rewardCard2")
        topUi.next = topPanel.findActor<ImageButton>("next")
        topUi.prev = topPanel.findActor<ImageButton>("prev")
        topUi.quit = topPanel.findActor<ImageButton>("quit")
        topUi.setting = topPanel.findActor<ImageButton>("setting")
        topUi.giftBox = topPanel.findActor<SpineActor>("giftBox")

        // For example, level 5 shows "~5~".
        topPanel.ui.levelLabel.setText("~" + gameModel.level + "~")
        val config = gameModel.levelConfig
        // The difficulty group shows only for difficulty above 0. The daily branch below hides it
        // again.
        topPanel.ui.difficultyGroup.isVisible = config.difficulty > 0

        // 连击进度点：按数量决定点宽，在200宽度内均匀分布
        val dotCount = config.combo
        val dotRow = DotRow()
        dotRow.filled = 0
        dotRow.dots = ArrayList<Any?>()
        dotRow.total = dotCount
        // Fewer dots get wider slots. The count + 1 gaps share whatever is left of 200, so the row
        // width always works out to 200. For example, 4 dots at 45 use 180, leaving gaps of 20 / 5
        // = 4, and the dots sit at x = 4, 53, 102, 151.
        val dotWidth = if (dotCount >= 6) {
            30f
        } else if (dotCount == 5) {
            36f
        } else if (dotCount == 4) {
            45f
        } else {
            50f
        }
        val totalDotWidth = dotCount * dotWidth
        val gapCount = (dotCount + 1).toFloat()
        val gap = (200f - totalDotWidth) / gapCount
        val dots = dotRow.dots
        for (i in 0 until dotCount) {
            val dot = dotRow.DotItem()
            dot.lit = false
            val dotViews = ComboDotViews()
            dot.images = dotViews
            GroupCopier.copyGroup(dot, "comboProgressDot")
            dotViews.off = dot.findActor<Image>("off")
            dotViews.on = dot.findActor<Image>("on")
            // Every dot starts dim, matching filled = 0 and setFilled(0) below.
            dot.dim()
            dots.add(dot)
            dotRow.addActor(dot)
            dot.width = dotWidth
        }
        dotRow.width = gapCount * gap + totalDotWidth
        for (i in 0 until dotCount) {
            val dot = dots.get(i) as DotRow.DotItem
            dot.setPosition(i * dotWidth + (i + 1) * gap, dotRow.height / 2f - dot.height / 2f)
        }
        topPanel.dotRow = dotRow
        dotRow.setFilled(0)
        topPanel.ui.comboGroup.addActor(topPanel.dotRow)
        ActorUtils.centerInParent(topPanel.dotRow)

        // The level-skip buttons only show in debug builds.
        if (!VGame.debug) {
            topPanel.ui.prev.isVisible = false
            topPanel.ui.next.isVisible = false
        }
        // A non-null levelInfo switches the panel to the daily layout: level and gift box are
        // hidden and the daily group is shown.
        if (gameModel.levelInfo != null) {
            topPanel.ui.levelGroup.isVisible = false
            topPanel.ui.giftBox.isVisible = false
            topPanel.ui.dailyGroup.isVisible = true
            topPanel.ui.difficultyGroup.isVisible = false
        }
        if (config.combo <= 0) {
            topPanel.ui.comboContentGroup.isVisible = false
        }
        // levelType 2 uses gift box skin "B" and levelType 4 uses "C". Other types keep the
        // layout's skin.
        if (gameModel.levelType == 2) {
            topPanel.ui.giftBox.setSkin("B")
        }
        if (gameModel.levelType == 4) {
            topPanel.ui.giftBox.setSkin("C")
        }
        topPanel.ui.setting.addListener(TopViewSettingListener(topPanel))
        topPanel.ui.quit.addListener(LevelClickListener(topPanel, 1))
        topPanel.ui.comboContentGroup.addListener(TopViewComboListener(topPanel))
        topPanel.ui.prev.addListener(TopViewPrevListener(topPanel, 0))
        topPanel.ui.next.addListener(TopViewNextListener(topPanel))

        view.topView = topPanel
        view.topGroup.addActor( topPanel)
        ActorUtils.centerInParent( view.topView)

        //队列与boosters
        var countView =  ElementQueueView(view)
        view.queueView = countView
        view.queueGroup.addActor(countView)

        var robotView =  BoosterView(view)
        view.boosterView = robotView
        view.boosterGroup.addActor(robotView)
        
        // 暂停逻辑控制器
        view.pauseController = PauseController().also {
            it.context = view
            it.state = view.model
        }
        val goldComboHint = ClickHintActor("common/fingerClick", AssetCache.getInstance().musicCache.obtain("common/fingerClick"), 1f, AssetCache.getInstance().musicCache.loader)
        goldComboHint.context = view
        goldComboHint.isVisible = false
        view.fingerHint = goldComboHint
        view.stage.addActor(goldComboHint)

        // For levels 1 and 2, boosters are hidden and the queue is centered in its parent to fill
        // the space.
        if (view.model.level <= 2) {
            view.boosterGroup.isVisible = false
            ActorUtils.centerIn(view.queueGroup, view.queueGroup.parent)
        }



        // The view is stored before start, so afterRender has a controller once the screen is set
        // up.
        this.view = view
        view.start()
        setBgImage()

        postProcessUI()
        AdController.setBannerVisible(AdController.isBannerEnabled())
    }

    private fun postProcessUI() {
        // In libGDX's Align, 2 is top and 4 is bottom.
        ActorUtils.alignToStage(ui.topGroup, stage, 2)
        // Without an enabled banner, bottomGroup is placed at stage y VGame.bottomInset, converted into its
        // parent's coordinates.
        if(!AdController.isBannerEnabled() ){
            var pos3 = ui.bottomGroup.parent.stageToLocalCoordinates( Vector2(0f,VGame.bottomInset.toFloat()))
            var group  = ui.bottomGroup
            group.setY(pos3.y)
        }else{
            ActorUtils.alignToStage(ui.bottomGroup, stage, 4)
        }
        val y4 = ui.bottomGroup.getY(Align.top)
        val y5 = ui.topGroup.getY()
        // Align value 1 is center. The center group's middle goes halfway between the bottom
        // group's top and the top group's bottom, for example between 300 and 1500 it goes at 900.
        ui.centerGroup.setY((y4+y5)/2f, 1)
    }
    private fun setBgImage() {
        val level = model!!.level
        // Levels cycle through six backgrounds. A remainder of 1 to 5 picks gameBg2 to gameBg6,
        // and 0 picks gameBg1: level 7 gives gameBg2 and level 12 gives gameBg1.
        val bgIdx = level % 6
        var imgPath = when(bgIdx){
            1 -> "gameBg/gameBg2"
            2 -> "gameBg/gameBg3"
            3 -> "gameBg/gameBg4"
            4 -> "gameBg/gameBg5"
            5 -> "gameBg/gameBg6"
            else -> "gameBg/gameBg1"
        }


        ui.gameBg.drawable  = AssetCache.getInstance().textureCache.getDrawable(imgPath)
    }

    override fun afterRender(dt: Float) {
        super.afterRender(dt)
        // This throws if called before initScreenUIs has assigned view.
        view!!.render(dt)
    }

    override fun setContextMap(map: Map<String, Any>?) {
        if (map == null) {
            return
        }
        if (map.containsKey("model")) {
            val o1 = map["model"]
            // A null value clears the model, and a value of another type throws
            // ClassCastException. The key matches key_model.
            model = o1 as GameState?
        }
    }

    override fun back() {
        AppHelper.goToMainPage(2)
    }

    companion object {
        const val key_model = "model"
    }
}
