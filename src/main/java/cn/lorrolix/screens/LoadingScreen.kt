/*
 * Shows asset-loading progress, then leaves for the first screen. loadResources queues the
 * resource group named after this class. Each frame, afterRender copies the asset manager's
 * progress into the bar and label. The first frame on which ResourceRegistry.update reports done
 * marks the group loaded, stores a start timestamp and caches the banner background. It then opens
 * level 1 on a first play or the menu otherwise. jumping keeps that hand-off to a single run.
 */
package cn.lorrolix.screens

import app.barcode.aztec.GameUtils

import app.context.GameSettings

import app.param.AppHelper

import cn.lorrolix.entities.BoosterType
import cn.lorrolix.frame.VGame
import cn.lorrolix.frame.VScreen

import com.badlogic.gdx.scenes.scene2d.Group

import app.rank.view.LabeledProgressPanel

import app.asset.AssetCache


import app.daily.AdController
import app.media.AudioManager
import app.resources.ResourceRegistry
import app.resources.LocalizedStrings
import app.time.TimeUtil

class LoadingScreen(game: VGame) : VScreen(game) {

    /**
     * initProperties resets this to false. It becomes true on the first completed update, so later
     * frames skip the transition.
     */
    private var jumping: Boolean = false
    private lateinit var loadingString: String

    private val ui=LabeledProgressPanel()

    override fun initScreenUIs() {
        bindUI("ui/screen/loading_screen.xml")
        ui.label=stage.root.findActor("loadingLabel")
        val loadingGroup = stage.root.findActor<Group>("loadingGroup")
        ui.progressBar=stage.root.findActor("progressBar")
        // The banner is hidden while loading.
        AdController.setBannerVisible(false)
   }

    override fun initProperties() {
        jumping = false
        loadingString = LocalizedStrings.get("vstring/label_loading")
    }

    override fun initAudios() {
        AudioManager.stopMusic()
    }

    override fun loadResources() {
        ResourceRegistry.loadGroup(javaClass.getName())
    }

    override fun afterRender(delta: Float) {
        val process = AssetCache.getInstance().assetRegistry.assetManager.progress
        ui.progressBar.setCurrentProgress(process)
        // Progress runs 0..1, and toInt truncates, so 0.457 shows as "45%".
        ui.label!!.setText(loadingString + " ... " + (process * 100).toInt() + "%")
        if (ResourceRegistry.update() && !jumping) {
            ResourceRegistry.markGroupLoaded(javaClass.getName())
            jumping = true

            startPlay()

            game.bannerBg = AssetCache.getInstance().textureCache.getRegion("core/bannerBg")

            game.putData("newStart", true)

            // The stored time for lastShowBuyDialogTime is reset to 0 on each load.
            GameUtils.putSettingLong(true,  "lastShowBuyDialogTime", 0L)

            // When firstPlay is set, it is cleared and level 1 opens. Otherwise the menu screen
            // opens.
            if (GameSettings.getInstance().settings.firstPlay.value) {
                // Clearing firstPlay before navigating means only the first launch goes straight
                // to level 1.
                GameSettings.getInstance().settings.firstPlay.setValue(false)
                forward()
            } else {
                game.goScreen(MenuScreen::class.java)
            }
        }
    }

    private fun forward() {
        AppHelper.openLevel(1)
    }

    /**
     * Only in debug mode does this add 1000 coins and 20 of every BoosterType.
     */
    private fun checkReward() {
        if (VGame.debug) {
            GameSettings.getInstance().settings.coin.add(1000L)
            for (bt in BoosterType.values()) {
                GameSettings.getInstance().settings.addBooster(bt, 20)
            }
        }
    }

    private fun startPlay() {
        // scoreA stores the current time from TimeUtil.now.
        GameSettings.getInstance().settings.scoreA.setValue(TimeUtil.now())
    }

}
