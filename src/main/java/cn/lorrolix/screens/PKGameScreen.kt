/*
 * Builds and runs the PK screen. setContextMap has to supply the PkRankLoader before initScreenUIs
 * runs. initScreenUIs binds the XML layout and assembles a LevelScreen2 around that loader and the
 * stage. It attaches a header with the round label, a ranking list, a stake scene, a booster view
 * and a pause controller to named groups, then calls setupSteps. Each frame, afterRender passes
 * delta to the context's render. A random background is chosen and the bars are laid out after the
 * context is built.
 */
package cn.lorrolix.screens

import cn.lorrolix.frame.VGame
import cn.lorrolix.frame.VScreen

import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import app.pk.ui.PkRankingHeaderViews

import app.rank.view.TilePanel


import app.pk.ui.LevelScreen2
import app.pk.ui.PkRankLoader
import app.pk.ui.PkStakeScene
import app.pk.ui.PkRankingGroup
import app.pk.ui.GestureHandler
import app.pk.ui.PkRankingHeader
import app.pk.ui.PkPauseController
import app.pk.ui.PkSceneBuilder
import rank.MyRankPanel
import rank.RankPanel
import app.booster3.BoosterView
import chain.ActionQueue
import game.GameContext

import app.daily.AdController
import app.asset.AssetCache
import app.battle.ActorLayout
import app.media.AudioManager
import app.media.ActorUtils
import app.media.GroupCopier
import app.barcode.aztec.GameUtils
import app.param.AppHelper

class PKGameScreen(game: VGame) : VScreen(game) {
    /**
     * This holds the LevelScreen2 built in initScreenUIs, and afterRender calls render on it every
     * frame.
     */
    private lateinit var view: GameContext

    /**
     * Set by setContextMap under key_model and force-unwrapped in initScreenUIs.
     */
    private var model: PkRankLoader? = null

    private val ui = TilePanel()

    override fun initAudios() {
        AudioManager.playGameMusic()
    }

    override fun back() {
        AppHelper.goToMainPage(2)
    }

    override fun afterRender(delta: Float) {
        super.afterRender(delta)

        view.render(delta)
    }

    private fun postProcessUI() {
        ActorUtils.alignToStage(ui.topGroup, stage, Align.top)

        if (!AdController.isBannerEnabled()) {
            val d = ui.bottomGroup.parent.stageToLocalCoordinates(Vector2(0f, VGame.bottomInset))
            ui.bottomGroup.y = d.y
        } else {
            ActorUtils.alignToStage(ui.bottomGroup, stage, Align.bottom)
        }

        // centre the board area between the top and bottom bars
        ui.centerGroup.setY((ui.topGroup.y + ui.bottomGroup.getY(Align.top)) / 2f, Align.center)
    }


    override fun initScreenUIs() {
        super.bindUI("ui/screen/pk_game_screen.xml")
        // Only the bars, the centre group and the background image are kept in ui. postProcessUI
        // and setBgImage need them.
        run {
            val boosterGroup = stage.root.findActor<Group>("boosterGroup")
            ui.bottomGroup = stage.root.findActor("bottomGroup")
            ui.centerGroup = stage.root.findActor("centerGroup")
            val queueGroup = stage.root.findActor<Group>("queueGroup")
            val rankViewGroup = stage.root.findActor<Group>("rankViewGroup")
            ui.topGroup = stage.root.findActor("topGroup")
            val topViewGroup = stage.root.findActor<Group>("topViewGroup")
            ui.image = stage.root.findActor("gameBg") as Image
        }
        val context: LevelScreen2
        val model = model!!

        run {
            val ctx = LevelScreen2()
            ctx.stepQueue = ActionQueue()
            ctx.gameState = model
            ctx.stage = stage
            ctx.titleGroup = stage.root.findActor("topGroup")
            val topViewGroup = stage.root.findActor<Group>("topViewGroup")
            val rankViewGroup = stage.root.findActor<Group>("rankViewGroup")
            ctx.starGroup = stage.root.findActor("bottomGroup")
            ctx.overlayGroup = stage.root.findActor("queueGroup")
            ctx.buttonGroup = stage.root.findActor("boosterGroup")
            ctx.effectGroup = stage.root.findActor("centerGroup")
            ctx.hudController = PkSceneBuilder(ctx)
            // The HUD controller goes into centerGroup, which is stored as effectGroup.
            ctx.effectGroup!!.addActor(ctx.hudController)
            // The header copies the pkTopView layout before its findActor calls, because those
            // look among the copied children. countLabel holds the finished label, the round label
            // and the setting button in finishedLabel, roundLabel and setting.
            ctx.boardController = PkRankingHeader().also {
                it.roundInfo = ctx
                it.round = ctx.gameState
                val header = it.round
                GroupCopier.copyGroup(it, "pkTopView")
                val labels = PkRankingHeaderViews<Any?, Any?, Any?>()
                it.countLabel = labels
                labels.finishedLabel = it.findActor<Label>("finishedLabel")
                labels.roundLabel = it.findActor<Label>("roundLabel")
                val finishLabel = it.findActor<Group>("finishedGroup")
                val roundLabel = it.findActor<Group>("roundGroup")
                labels.setting = it.findActor<ImageButton>("setting")
                (it.countLabel!!.roundLabel as Label).setText(header.rankType.toString() + "/3")
                it.refreshCount()
                (it.countLabel!!.setting as ImageButton).addListener(
                    GestureHandler(it)
                )
            }
            (ctx.boardController as PkRankingHeader).let {
                // The finished header is placed in topViewGroup from the layout.
                topViewGroup.addActor(it)
            }

            val group = rankViewGroup
            val width = group.width
            val height = group.height
            val ranking = PkRankingGroup().also {
                it.contentGroup = Group()
                // The list starts inactive and not sorting, with a sortInterval of 1000.
                it.sortInterval = 1000L
                it.sorting = false
                it.active = false
                it.owner = ctx
                it.round = ctx.gameState
                it.entries = it.round.rankings
                val list = it.entries

                it.setSize(width, height)
                it.items = ArrayList<Any?>()
                for (entry in list) {
                    // Entries with hasBonus get a MyRankPanel, which is recorded as myEntry. If
                    // several entries have it, the last one wins.
                    val item: RankPanel = if (entry.hasBonus) {
                        MyRankPanel(entry, it.owner).also { panel ->
                            it.myEntry = panel
                        }
                    } else {
                        RankPanel(entry, it.owner)
                    }
                    it.items.add(item)
                }
                // The width comes from the first panel, so an empty rankings list throws here.
                it.itemWidth = (it.items.get(0) as RankPanel).width
                val actors = (it.items as ArrayList<Actor>).toTypedArray()

                ActorLayout.arrange(it.contentGroup, 0.0f, *actors)
                it.addActor(it.contentGroup)
            }
            ctx.effectsHandler = ranking
            group.addActor(ctx.effectsHandler)
            // progressData points at the same panel as myEntry in the ranking list.
            ctx.progressData = ctx.effectsHandler!!.myEntry

            ctx.dialogManager = PkStakeScene(ctx).also {
                ctx.overlayGroup!!.addActor(it)
            }
            ctx.popupController = BoosterView(ctx).also {
                ctx.buttonGroup!!.addActor(it)
            }
            ctx.resultHandler = PkPauseController().also {
                it.listener = ctx
                it.ui = ctx.gameState
            }
            context = ctx
        }
        view = context
        // setupSteps runs only after view is assigned and every part is attached to the context.
        context.setupSteps()

        setBgImage()

        postProcessUI()

        AdController.setBannerVisible(AdController.isBannerEnabled())

        GameUtils.putSettingBool("partyMode", false, true)
    }

    private fun setBgImage() {
        // MathUtils.random(0, 6) includes both ends. Values 0 and 6 both fall to gameBg1, so it is
        // chosen with 2/7 odds and each of the others with 1/7.
        val r = MathUtils.random(0, 6)
        val imageName = when (r) {
            1 -> "gameBg/gameBg2"
            2 -> "gameBg/gameBg3"
            3 -> "gameBg/gameBg4"
            4 -> "gameBg/gameBg5"
            5 -> "gameBg/gameBg6"
            else -> "gameBg/gameBg1"
        }
        ui.image!!.drawable = AssetCache.getInstance().textureCache.getDrawable(imageName)
    }

    override fun setContextMap(contextMap: Map<String, Any?>?) {
        if (contextMap == null) return

        if (contextMap.containsKey(key_model)) {
            // A null map, or one without key_model, leaves model unchanged.
            model = contextMap[key_model] as PkRankLoader?
        }
    }

    companion object {
        const val key_model = "model"
    }
}
