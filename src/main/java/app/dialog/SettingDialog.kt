/*
 * Settings dialog whose layout comes from an XML page. initUI looks up named actors into the
 * widgets holder, fills the version and ID labels with slideOut, then shows login state and audio
 * switches with layoutPanels. bindListeners attaches click and tap handlers to those widgets; the
 * audio toggles save their flags and call layoutPanels again to redraw the switches. Navigation
 * handlers hide the dialog and change screen from the hide callback. Ten taps on the title, then
 * ten on the version, flip the debug flags, refresh the version label and, when debug turns on,
 * set currency values.
 */
package app.dialog

import app.asset.AssetCache
import app.audio.ButtonSound
import app.barcode.aztec.GameUtils
import app.context.GameSettings
import app.media.ActorUtils
import app.media.AudioManager
import services.PlatformService
import app.rank.model.GameUser
import app.rank.view.SettingDialogViews
import app.resources.LocalizedStrings
import cn.lorrolix.frame.EUIDialog
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.screens.MenuScreen
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix
import com.lorrolix.common.scene2d.ui.actors.TextImageButton
import kotlin.jvm.internal.Preconditions
import cn.lorrolix.frame.VGame
import level.ScoreTiers
import login.LoginHandler
import app.time.TimeUtil
import java.util.HashMap

// 设置弹窗
class SettingDialog : EUIDialog() {
    /**
     * Settings object reloaded from GameSettings on each layoutPanels call; the connect handler
     * dereferences it with !!, so it relies on layoutPanels having run, which initUI does.
     */
    @JvmField
    var user: GameUser? = null

    /**
     * Armed by ten taps on the title and cleared after the version handler toggles debug mode;
     * version taps do nothing while it is false.
     */
    @JvmField
    var debugUnlocked: Boolean = false

    /**
     * Holds the actors looked up by name in initUI; every handler and layout method reads through
     * it.
     */
    @JvmField
    val widgets: SettingDialogViews = SettingDialogViews()

    override fun bindListeners() {
        val i: SettingDialogViews = widgets

        // 音乐处理
        i.music.addListener(object : ClickListener() {
            // Flips the flag and pauses playback only when turning music off; turning it on starts
            // no playback here. It then saves the new value under "musicOn" and redraws the switch
            // icons.
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                // 关闭
                if (AudioManager.musicOn) {
                    AudioManager.musicOn = false
                    AudioManager.pauseMusic()
                    GameUtils.putSettingBool("musicOn", false, true)
                    AudioManager.musicOn = false
                } else {
                    AudioManager.musicOn = true
                    GameUtils.putSettingBool("musicOn", true, true)
                    AudioManager.musicOn = true
                }

                layoutPanels()
                ButtonSound.play()
            }
        })

        // 音效处理
        i.sound.addListener(object : ClickListener() {
            // Same toggle flow as the music handler, with the "soundOn" key and no playback call.
            public override fun clicked(event: InputEvent, x: Float, y: Float) {
                if (AudioManager.soundOn) {
                    AudioManager.soundOn = false
                    GameUtils.putSettingBool("soundOn", false, true)
                    AudioManager.soundOn = false
                } else {
                    AudioManager.soundOn = true
                    GameUtils.putSettingBool("soundOn", true, true)
                    AudioManager.soundOn = true
                }

                layoutPanels()
                ButtonSound.play()
            }
        })

        // 连接登录,登出
        i.connect.addListener(object : ClickListener() {
            // The logout or screen change runs as the hide callback, after the dialog's hide has
            // been started.
            public override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                val runList = object : Runnable {
                    public override fun run() {
                        // 登出
                        if (user!!.isLoggedIn()) {
                            // When no login service is registered, a logged-in user's tap only
                            // hides the dialog.
                            val loginService = LorroLix.loginService
                            if (loginService != null) {
                                (loginService as LoginHandler).requestLogout()
                                GameHolder.get().goScreen(MenuScreen::class.java)
                            }
                        } else {
                            // A logged-out user is sent to the menu screen with willLogin set to
                            // true in the parameters map.
                            val param: MutableMap<String, Any?> = HashMap<String, Any?>()
                            param.put("willLogin", true)
                            GameHolder.get().goScreen(MenuScreen::class.java, param)
                        }
                    }
                }
                hide(runList)
            }
        })

        // 点击查看头像
        i.profile.addListener(object : ClickListener() {
            // The profile, language, privacy and redeem handlers each build a new dialog without
            // hiding this one.
            public override fun clicked(event: InputEvent, x: Float, y: Float) {
                ButtonSound.play()
                ProfileDialog().build()
            }
        })

        // 点击查看语言
        i.language.addListener(object : ClickListener() {
            public override fun clicked(event: InputEvent, x: Float, y: Float) {
                ButtonSound.play()
                SelectLanguageDialog().build()
            }
        })

        // 点击返回首界面
        i.menu.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                ButtonSound.play()
                // The screen change is deferred to the hide callback, as in the connect handler.
                val runList = Runnable {
                    GameHolder.get().goScreen(MenuScreen::class.java)
                }
                hide(runList)
            }
        })

        // 查看隐私政策
        i.privacyPolicy.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                ButtonSound.play()
                ConsentDialog().build()
            }
        })

        // 打开兑换码界面
        i.redeemCode.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                ButtonSound.play()
                RedeemCodeDialog().build()
            }
        })

        // 点击title,tap 10 次
        i.title.addListener(object : ActorGestureListener() {
            override fun tap(event: InputEvent, x: Float, y: Float, count: Int, button: Int) {
                // count is the consecutive tap count from the gesture listener, so only the tenth
                // tap of a quick series arms debugUnlocked.
                if (count == 10) {
                    debugUnlocked = true
                    ButtonSound.play()
                }
            }
        })

        // 点击版本显示
        i.version.addListener(object : ActorGestureListener() {
            override fun tap(event: InputEvent?, x: Float, y: Float, count: Int, button: Int) {
                // Needs the title sequence first; debugUnlocked is reset after the toggle, so
                // every toggle needs both ten-tap series again.
                if (debugUnlocked && count == 10) {
                    ButtonSound.play()

                    // 切换测试模式
                    val flag = !VGame.debug
                    // The same new value is copied into Preconditions.x, Preconditions.y and
                    // ScoreTiers.enabled so they follow VGame.debug.
                    VGame.debug = flag
                    Preconditions.x = flag
                    Preconditions.y = flag
                    ScoreTiers.enabled = flag
                    // Rebuilds the version text so the "-test" suffix and timestamp appear or
                    // disappear at once.
                    slideOut()

                    // Coin, cash, energy, tickets and daily tickets are overwritten only when
                    // entering debug mode; leaving it keeps their current values.
                    if (VGame.debug) {
                        GameSettings.getInstance().settings.coin.setValue(1000L)
                        GameSettings.getInstance().settings.cash.setValue(100000L)
                        GameSettings.getInstance().settings.energy.setValue(9999)
                        GameSettings.getInstance().settings.tickets.setValue(1000)
                        GameSettings.getInstance().settings.dailyTickets.setValue(1000)
                    }

                    debugUnlocked = false
                }
            }
        })

    }

    /**
     * Refreshes the login-dependent groups and both audio switch images from the current settings
     * and AudioManager flags; it runs from initUI and after each audio toggle.
     */
    fun layoutPanels() {
        // 更新用户信息
        user = GameSettings.getInstance().settings
        // Exactly one of profileGroup and connectGroup ends up visible, chosen by isLoggedIn.
        val i: SettingDialogViews = widgets

        // 已经登录了
        i.profileGroup.isVisible = user!!.isLoggedIn()
        // 未登录
        i.connectGroup.isVisible = !user!!.isLoggedIn()

        // 音乐设置
        i.switchMusic.setDrawable(
            AssetCache.getInstance().textureCache.getDrawable(
                if (AudioManager.musicOn) "core/switchOn" else "core/switchOff"
            )
        )
        // 音效
        i.switchSound.setDrawable(
            AssetCache.getInstance().textureCache.getDrawable(
                if (AudioManager.soundOn) "core/switchOn" else "core/switchOff"
            )
        )
    }

    /**
     * Builds the version label from the localized "vstring/label_version" template and the
     * platform version, and shows the user ID; it starts no animation.
     */
    fun slideOut() {
        // 版本
        val platformService = (LorroLix.platformService as PlatformService?)!!
        var v_version: String? = LocalizedStrings.format2("vstring/label_version", platformService.getVersion())
        // 区分测试，正式
        if (VGame.debug) {
            // In debug mode the text becomes the formatted label plus "-test", then a space and
            // the current time formatted by TimeUtil.dateFormat.
            v_version = v_version + "-test"
        }

        // 获取当前时间字段
        if (VGame.debug) {
            var timeString: String? = ""
            // A formatting failure is printed and leaves timeString empty, so the label still gets
            // the trailing space.
            try {
                timeString = TimeUtil.dateFormat.format(TimeUtil.now())
            } catch (e: Exception) {
                e.printStackTrace()
            }
            v_version = v_version + " " + timeString
        }

        val i: SettingDialogViews = widgets
        i.version.setText(v_version)

        // id
        val userId = GameSettings.getInstance().settings.userId.value.toString()
        // The ID label is shown with an "ID: " prefix only for a non-empty user ID string and
        // hidden otherwise.
        if (userId != null && "" != userId) {
            i.idLabel.setVisible(true)
            i.idLabel.setText("ID: " + userId)
        } else {
            i.idLabel.setVisible(false)
        }
    }

    /**
     * XML page from which the dialog's actors are built; initUI looks them up by the names used
     * there.
     */
    public override fun getPageConfigPath(): String {
        return "ui/dialog/common/setting_dialog.xml"
    }

    /**
     * Each lookup is cast to the type the handlers expect, so a node missing from the XML yields
     * null and one of another type throws ClassCastException. slideOut and layoutPanels run last
     * because they read the widgets assigned here.
     */
    public override fun initUI() {
        val i: SettingDialogViews = widgets
        i.idLabel = this.findActor<Actor?>("idLabel") as Label?
        i.version = this.findActor<Actor?>("version") as Label?
        i.bottomGroup = this.findActor<Actor?>("bottomGroup") as Group?
        i.centerGroup = this.findActor<Actor?>("centerGroup") as Group?
        i.connectGroup = this.findActor<Actor?>("connectGroup") as Group?
        i.language = this.findActor<Actor?>("language") as Group?
        i.menu = this.findActor<Actor?>("menu") as Group?
        i.music = this.findActor<Actor?>("music") as Group?
        i.privacyPolicy = this.findActor<Actor?>("privacyPolicy") as Group?
        i.profile = this.findActor<Actor?>("profile") as Group?
        i.profileGroup = this.findActor<Actor?>("profileGroup") as Group?
        i.redeemCode = this.findActor<Actor?>("redeemCode") as Group?
        i.sound = this.findActor<Actor?>("sound") as Group?
        i.topGroup = this.findActor<Actor?>("topGroup") as Group?
        val vFacebook: Image? = this.findActor<Actor?>("facebook") as Image?
        val vGoogle: Image? = this.findActor<Actor?>("google") as Image?
        i.switchMusic = this.findActor<Actor?>("switchMusic") as Image?
        i.switchSound = this.findActor<Actor?>("switchSound") as Image?

        val close: ImageButton? = this.findActor<Actor?>("close") as ImageButton?
        i.connect = this.findActor<Actor?>("connect") as TextImageButton?
        i.title = this.findActor<Actor?>("title") as Label?

        // 获取版本号和id
        this.slideOut()

        // 音效与音乐打开
        this.layoutPanels()
    }


    /**
     * Pins topGroup to the stage top and bottomGroup to the stage bottom, then centres centerGroup
     * vertically in the gap: with topGroup at y 1000 and bottomGroup's top at 200, centerGroup's
     * centre goes to y 600.
     */
    public override fun postProcessUI() {
        val i =  widgets
        ActorUtils.alignToStage(i.topGroup, this.getStage(), Align.top)
        ActorUtils.alignToStage(i.bottomGroup, this.getStage(), Align.bottom)
        val centerY: Float =
            (i.topGroup.getY() + i.bottomGroup.getY(Align.top)) / 2.0f
        i.centerGroup.setY(centerY, Align.center)
    }
}
