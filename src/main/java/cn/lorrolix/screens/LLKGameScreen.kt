/*
 * Hosts a game that LlkGameScreen drives. setContextMap has to supply the GameState before
 * initScreenUIs runs. initScreenUIs binds the layout, resolves actors through GameNavPanel and
 * fits the board area between the bars. It then builds LlkGameScreen from that GameState and
 * starts it. Each frame, delta goes to updateIdleHint, and the settings button opens
 * LlkGameScreen's pause dialog.
 */
package cn.lorrolix.screens

import app.barcode.aztec.GameUtils

import cn.lorrolix.frame.VGame
import cn.lorrolix.frame.VScreen

import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align

import app.rank.view.GameNavPanel

import game.llk.GameState
import game.llk.LlkGameScreen


import app.daily.AdController
import app.audio.ButtonSound
import app.media.ActorUtils
import app.media.AudioManager
import app.param.AppHelper

class LLKGameScreen(game: VGame) : VScreen(game) {
    /**
     * Assigned in initScreenUIs. The settings click and afterRender both use it.
     */
    private lateinit var view: LlkGameScreen

    /**
     * Set by setContextMap under key_model and force-unwrapped in initScreenUIs.
     */
    private var model: GameState? = null

    private val ui = GameNavPanel()

    override fun bindListeners() {
        ui.settingButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                view.showPauseDialog()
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

        view.updateIdleHint(delta)
    }

    private fun postProcessUI() {
        ActorUtils.alignToStage(ui.topGroup, stage, Align.top)

        if (!AdController.isBannerEnabled() ) {
            val d = ui.bottomGroup.parent.stageToLocalCoordinates(Vector2(0f, VGame.bottomInset))
            ui.bottomGroup.y = d.y
        }else{
            ActorUtils.alignToStage(ui.bottomGroup, stage, Align.bottom)
        }

        // stretch the board area to fill the space between the bars
        ui.centerGroup.setHeight(ui.topGroup.y - ui.bottomGroup.getY(Align.top))
        // For example, with topGroup.y at 1700 and the bottom bar's top at 200, centerGroup
        // becomes 1500 high starting at y 200.
        ui.centerGroup.y = ui.bottomGroup.getY(Align.top)
    }


    override fun initScreenUIs() {
        super.bindUI("ui/screen/llk_game_screen.xml")
        ui.bindActors(stage.root)
        // The test controls stay hidden here. LLKGameTestScreen shows them.
        ui.testGroup.isVisible = false
        // Layout happens before LlkGameScreen is constructed, so centerGroup already has its final
        // size when the game is built.
        postProcessUI()

        val modelValue = model!!

        view = LlkGameScreen(modelValue, stage, ui)

        view.startGame()

        AdController.setBannerVisible(AdController.isBannerEnabled())

        GameUtils.putSettingBool("_new_features_guess",  true, true)
    }

    override fun setContextMap(contextMap: Map<String, Any?>?) {
        if (contextMap == null) return

        if (contextMap.containsKey(key_model)) {
            model = contextMap[key_model] as GameState?
        }
    }

    companion object {
        const val key_model = "model"
    }
}
