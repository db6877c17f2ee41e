/*
 * A level-testing variant of the LLK screen. It shows testGroup and adds previous and next buttons
 * that reopen the screen at a neighbouring level. Instead of receiving a GameState, initScreenUIs
 * builds one, marks hints shown and fills it with AztecEncoder.loadLevel for the current level.
 * setContextMap supplies only that level number, which defaults to 1.
 */
package cn.lorrolix.screens

import app.barcode.aztec.AztecEncoder
import app.barcode.aztec.GameUtils

import cn.lorrolix.frame.VGame
import cn.lorrolix.frame.VScreen

import com.badlogic.gdx.math.MathUtils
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

class LLKGameTestScreen(game: VGame) : VScreen(game) {
    private lateinit var view: LlkGameScreen

    private var model: GameState? = null

    private val ui = GameNavPanel()

    /**
     * The level is kept between 1 and 20 by the buttons. setContextMap reads it from key_level.
     */
    private var level=1

    override fun bindListeners() {
        ui.settingButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                view.showPauseDialog()
            }
        })
        ui.prevButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                // The level is clamped to 1..20. At level 1 the previous button reopens level 1,
                // and at 20 the next button reopens 20.
                level= MathUtils.clamp(level-1,1,20)
                // Each step opens a fresh test screen for the new level instead of changing this
                // one.
                AppHelper.goToLLKTestScreen(level)
            }
        })
        ui.nextButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                level= MathUtils.clamp(level+1,1,20)
                AppHelper.goToLLKTestScreen(level)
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
        ui.centerGroup.y = ui.bottomGroup.getY(Align.top)
    }


    override fun initScreenUIs() {
        super.bindUI("ui/screen/llk_game_screen.xml")
        ui.bindActors(stage.root)
        ui.testGroup.isVisible = true
        postProcessUI()

        // Any exception from building, loading or starting the level is printed, and setup then
        // continues with the banner step.
        try {
            val state = GameState()
            model = state
            // The hint flag is set before loadLevel fills in the rest of the state.
            state.isHintShown = true
            AztecEncoder.loadLevel(state, level)

            val modelValue = model!!

            view = LlkGameScreen(modelValue, stage, ui)

            view.startGame()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        AdController.setBannerVisible(AdController.isBannerEnabled())

        GameUtils.putSettingBool("_new_features_guess",  true, true)
    }

    override fun setContextMap(contextMap: Map<String, Any?>?) {
        if (contextMap == null) return

        if (contextMap.containsKey(key_level)) {
            // Falls back to 1 when the value under key_level cannot be read as an int.
            level = AppHelper.getIntOrDefault(key_level, contextMap,1)
        }
    }

    companion object {
        const val key_level = "level"
    }
}
