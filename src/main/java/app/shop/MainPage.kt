/*
 * Builds the home page's buttons and top currency items, stacks the left and right button columns
 * by unlock and event state, and builds the merge board page for a level from its tiled map and
 * saved room progress. initUI creates the buttons inside the groups that bindUI finds in the page
 * XML, and bindListeners wires each button to a dialog. Most dialog close callbacks call
 * refreshButtons, which restacks the columns. show runs an ordered queue of steps: state reset,
 * then reward dialogs, then purchase offers, ending with the merge page and the guide, which turns
 * touch back on. loadMergePage builds a fresh MergePanel2 with its board layers, producer panel,
 * item info panel and fire points, and leaves it parked in a hidden pose. showMergeView slides
 * that page in and slides the main page's own chrome out.
 */
package app.shop

import app.api.ApiConfig
import app.asset.AssetCache
import app.asset.SettingsStore
import app.lottery3.LotteryDialog
import app.audio.ButtonSound
import app.booster.BuyDialog
import app.booster.BuyDiscountPackDialog
import app.booster.BuyOncePackDialog
import app.booster.BuyRemoveAdsDialog
import app.booster.BuyVipDialog
import app.booster.TaskRunnable
import app.shop.OpenDialogListener
import app.chips.ChipsMainDialog
import chips.ChipsManager
import app.resource.Refreshable
import app.daily.AdController
import app.daily.DailyChallengeManager
import app.daily.UpgradeConfig
import app.daily.VipManager
import app.daily.WeeklyRewards
import app.dialog.CommonRewardDialog
import app.dialog.EndlessTreasuresDialog
import app.dialog.MoreGamesDialog
import app.dialog.PackRewardDialog
import app.dialog.SettingDialog
import app.dialog.WeeklyRewardDialog
import app.event.EventSchedule
import app.context.GameSettings
import guide.GuideManager
import app.resources.LocalizedStrings
import app.level.ui.PassDialog
import app.battle.ActorLayout
import app.battle.MergeHelper
import app.battle.MergeMap
import level.BoardState
import level.MergeController
import level.TextureActor
import game.merge.ConfigLoader
import game.merge.ElementType2
import app.listener.BoardController
import app.merge.dialog.SelectRoomDialog
import app.merge.dialog.BuyEnergyDialog
import app.grid.GridPosition
import app.merge.fire.FireClickListener
import app.merge.layer.ElementLayer
import app.merge.layer.LockLayer
import app.merge.layer.SelectLayer
import app.merge.layer.TargetLayer
import app.merge.layer.TileBgLayer
import app.level.LevelEntry
import app.level.MergeLevelData
import app.level.MergeLevelResources
import app.level.Placement
import app.listener.ShowDialogListener
import app.listener.ActionRunnable
import app.listener.InfoClickListener
import app.listener.ActionClickListener
import app.listener.MergeBoardGroup
import app.listener.MergeClickListener
import app.listener.MergeGestureListener
import app.listener.MergeInputListener
import app.listener.MergePanel2
import app.listener.LevelClickListener
import app.listener.MergePanel
import home.MessageButton
import app.listener.OpenCloseCallbackListener
import app.listener.OpenInfoListener
import merge.game.BoardPlacementRule
import app.listener.TaskRunner
import app.producer.GridActor
import app.producer.ProducerWidget
import app.producer.MergeReminder
import app.producer.ShieldPanel
import app.producer.ListCounterPanel
import app.merge.widget.TargetFrame
import chain.ActionQueue
import chain.ChainHandler
import pass.config.PassManager
import game.dialog.PasscodeDialog
import game.dialog.WinStreakStartDialog
import services.PlatformService
import app.pony.PonyMainDialog
import app.pony.PonyStartDialog
import app.race.model.RaceManager
import app.rank.view.ButtonPanel
import app.rank.view.MergePageViews
import app.rank.view.ProducerWidgetViews
import app.rank.view.ShopButtonHolder
import app.model.RewardItem2
import app.model.RewardRegistry
import preferences.IntPreference
import preferences.LongPreference
import preferences.StringPreference
import app.sider.ActiveSiderBtn
import app.sider.ConditionSiderBtn
import app.sider.EventTimerSiderBtn
import home.IslandButton
import app.sider.LevelStartSiderBtn
import app.sider.MoreGamesBtn
import app.sider.PassiveSiderBtn
import app.sider.PromoTimerSiderBtn
import app.sider.ProgressSiderBtn
import app.sider.TimerSiderBtn
import app.sider.ToggleSiderBtn
import task.TaskClickListener
import app.task2.TaskDialog
import app.task.TaskManager
import app.time.TimeUtil
import app.media.ActorUtils
import app.media.GroupCopier
import home.AttackButton
import home.LevelButton
import home.MergeButton
import home.ProfilePanel
import app.ui.effect.EffectLauncher
import app.barcode.aztec.GameUtils
import cn.lorrolix.frame.EUIDialog
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.frame.VScreen
import cn.lorrolix.merge.entity.GridType
import cn.lorrolix.reward.RewardConfigType
import cn.lorrolix.reward.RewardType
import cn.lorrolix.screens.LevelScreen
import cn.lorrolix.screens.MainScreen

import com.android.billingclient.api.q0_2
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.math.GridPoint2
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix
import com.lorrolix.common.scene2d.ui.actors.IconTextImageButton
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar
import com.lorrolix.common.scene2d.ui.actors.SpineActor
import cn.lorrolix.entities.TiledMapDefinition
import util.ObjectSextet
import app.lottery3.MergeMapGroups
import util.ObjectPair
import com.google.common.collect.AppUtils
import kotlin.jvm.internal.MergeGridGeometry

import java.util.Collections

/**
 * The screen passed in must be a MainScreen, because mainScreen casts it during construction and
 * any other VScreen throws ClassCastException there. The page keeps one current merge page in
 * mergePage, which hide and enterLevel replace.
 */
class MainPage(screen: VScreen): BasePanel(screen) {


    ////////////components///////////
    /**攻击按钮*/
    internal lateinit var attackBtn: AttackButton
    /**
     * Left-column button that refreshButtons shows only while DailyChallengeManager.isUnlocked()
     * is true. Its click opens the cups dialog through the screen and restacks the columns when
     * that dialog closes.
     */
    internal lateinit var trophyBtn: ProgressSiderBtn
    /**岛屿按钮*/
    internal lateinit var islandBtn: ToggleSiderBtn
    /**关卡按钮*/
    internal lateinit var levelBtn: LevelButton
    /**合成按钮*/
    internal lateinit var mergeBtn: MergeButton
    /**用户信息按钮*/
    internal lateinit var profileView: ProfilePanel
    /**
     * Time the last pony start dialog was built by PonyStartStep, held only in memory for this
     * page instance. Because it starts at 0, the first 5-minute check passes: now minus 0 is far
     * above 300000 ms.
     */
    internal var lastPonyStartTime: Long = 0
    /**
     * Each column button below is assigned in initUI, and refreshButtons decides whether it is
     * shown.
     */
    internal lateinit var ponyRaceBtn: PromoTimerSiderBtn
    internal lateinit var chipsBtn: EventTimerSiderBtn
    internal lateinit var taskBtn: ConditionSiderBtn
    internal lateinit var seasonPassBtn: TimerSiderBtn
    internal lateinit var oncePackBtn: ActiveSiderBtn
    internal lateinit var vipBtn: ActiveSiderBtn
    internal lateinit var endlessTreasureBtn: LevelStartSiderBtn
    internal lateinit var removeAdsBtn: PassiveSiderBtn
    internal lateinit var giftBtn: MoreGamesBtn
    /**
     * coinItem, cashItem and energyItem are created in initUI. refreshItems checks each one with
     * isInitialized, so it can run before initUI without throwing.
     */
    internal lateinit var coinItem: ShowFirstTabAction

    internal lateinit var cashItem: ShowSecondTabAction

    internal lateinit var energyItem: RefreshAction

    /**
     * Every entry is cast to Refreshable at the end of refreshButtons, so only Refreshable actors
     * belong here. initUI adds 13 actors and leaves out endlessTreasureBtn and removeAdsBtn, so
     * refreshButtons never calls refresh on those two.
     */
    internal val layoutActors = ArrayList<Any>()

    /**
     * bindUI fills these slots by actor name. fourthGroup is the left column, actorD the right
     * column, actorE the room group that holds the merge page, and image and button are the back
     * image and the setting button.
     */
    @JvmField val layout = ButtonPanel()

    /**
     * This is the same object as the constructor's screen, typed as MainScreen so goMerge,
     * quitMerge and ui can be reached without casting at each use.
     */
    @JvmField var mainScreen: MainScreen = screen as MainScreen
    /**合成页*/
    lateinit var mergePage: MergePanel2

    ///////////others///////////////
    @JvmField var hidden: Boolean = false


    /**
     * Attaches one listener to each button and plays the button sound first. Most handlers open a
     * dialog whose close callback calls refreshButtons, so the column contents follow any purchase
     * or event progress made inside the dialog.
     */
    override fun bindListeners() {

        // A gesture listener is used here, not a click listener, so a long press and a tap on the
        // level button lead to different actions.
        levelBtn.addListener(object : ActorGestureListener() {
            override fun longPress(actor: Actor?, x: Float, y: Float): Boolean {
                // Switching to LevelScreen on long press happens only when the debug flag is set.
                // Returning true consumes the long press even when nothing happens.
                if (cn.lorrolix.frame.VGame.debug) {
                    GameHolder.get().goScreen(LevelScreen::class.java)
                }

                return true
            }

            override fun tap(event: InputEvent?, x: Float, y: Float, count: Int, button: Int) {
                ButtonSound.play()

                // Passing null means openLevelDialog adds nothing beyond its own refreshButtons
                // call when the level dialog closes.
                openLevelDialog(null)
            }
        })

        // The VIP, remove-ads, once-pack and more-games buttons all follow one pattern: build the
        // purchase dialog, then restack the columns when it closes, since a purchase can change
        // which of them should still show.
        vipBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()

                (BuyVipDialog().build() as BuyVipDialog).setCloseCallback(object : Runnable {
                    override fun run() {
                        refreshButtons()
                    }
                })
            }
        })
        removeAdsBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                (BuyRemoveAdsDialog().build() as BuyRemoveAdsDialog).setCloseCallback(object : Runnable {
                    override fun run() {
                        refreshButtons()
                    }
                })
            }
        })
        oncePackBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                (BuyOncePackDialog().build() as BuyOncePackDialog).setCloseCallback(object : Runnable {
                    override fun run() {
                        refreshButtons()
                    }
                })
            }
        })
        giftBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                (MoreGamesDialog().build() as MoreGamesDialog).setCloseCallback(object : Runnable {
                    override fun run() {
                        refreshButtons()
                    }
                })
            }
        })

        trophyBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                (screen as MainScreen).showCupsDialog(object : Runnable {
                    override fun run() {
                        refreshButtons()
                    }
                })
            }
        })
        ponyRaceBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                // PonyMainDialog opens only when isNewDay is true and a non-zero race start time
                // is stored. Every other case falls through to PonyStartDialog. Example: isNewDay
                // true with startTime 0 makes the inner test false, so PonyStartDialog opens;
                // isNewDay false skips the block and also opens PonyStartDialog.
                if (RaceManager.getInstance().isNewDay()) {
                    val manager = RaceManager.getInstance()
                    if (!manager.isNewDay() || (manager.data.startTime as LongPreference).value != 0L) {
                        PonyMainDialog(false).build().setCloseCallback(TaskRunnable(8, this@MainPage))
                        return
                    }
                }
                PonyStartDialog().build()
            }
        })
        seasonPassBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                PassDialog().build()
            }
        })
        chipsBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()

                ChipsMainDialog().build()
            }
        })
        taskBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()

                (TaskDialog().build() as TaskDialog).setCloseCallback(object : Runnable {
                    override fun run() {
                        refreshButtons()
                    }
                })
            }
        })
        mergeBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                // goMerge on the screen switches to the merge view; the back image bound in
                // bindListeners calls quitMerge to return.
                mainScreen.goMerge()
            }
        })
        attackBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()

                (LotteryDialog().build() as LotteryDialog).setCloseCallback(TaskRunnable(8, this@MainPage))
            }
        })
        islandBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                // showSelectRoomDialog reads mergePage, so this click throws if no merge page has
                // been loaded yet.
                showSelectRoomDialog()
            }
        })
        endlessTreasureBtn.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()

                // Weekday bonus values 1 and 2 open the same dialog. For 0 or any other value the
                // click only plays the sound. refreshButtons shows this button only when the bonus
                // is above 0.
                if (EventSchedule.getWeekdayBonus() == 1) {
                    EndlessTreasuresDialog().build().setCloseCallback(TaskRunnable(8, this@MainPage))
                } else if (EventSchedule.getWeekdayBonus() == 2) {
                    EndlessTreasuresDialog().build().setCloseCallback(TaskRunnable(8, this@MainPage))
                }
            }
        })

        val panel = layout
        // The setting button opens SettingDialog with a null close callback, so closing settings
        // does not restack the columns.
        panel.button.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                (SettingDialog().build() as SettingDialog).setCloseCallback(null)
            }
        })


        // The back image leaves the merge view. showMergeView makes it visible and hides the
        // setting button, so only one of the two is shown at a time.
        panel.image.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                ButtonSound.play()
                mainScreen.quitMerge()
            }
        })
    }

    /**
     * Copies the page layout from ui/page/main_page.xml into this panel, then binds named actors
     * to layout slots. initUI adds buttons into these groups, so these lookups must run before it.
     */
    override fun bindUI() {
        GroupCopier.copyGroupFromSource(this, "ui/page/main_page.xml")
        val panel = layout
        panel.firstGroup = findActor<Group>("attackBtnGroup")
        panel.secondGroup = findActor<Group>("buttonGroup")
        panel.thirdGroup = findActor<Group>("itemGroup")
        panel.fourthGroup = findActor<Group>("leftGroup")
        panel.actorA = findActor<Group>("levelGroup")
        panel.actorB = findActor<Group>("mergeBtnGroup")
        panel.actorC = findActor<Group>("profileGroup")
        panel.actorD = findActor<Group>("rightGroup")
        panel.actorE = findActor<Group>("roomGroup")
        panel.actorF = findActor<Group>("topGroup")
        panel.image = findActor<Image>("back")
        panel.button = findActor<ImageButton>("setting")
    }

    /**
     * Recomputes which buttons each column shows, stacks the shown ones from the top of their
     * column, then refreshes the top items and every actor in layoutActors. The dialog close
     * callbacks, several show steps and showMergeView call it, so it has to be safe to run many
     * times.
     */
    fun refreshButtons() {
        val gameSetting = GameSettings.getInstance()
        val showActors = ArrayList<Actor>()
        DailyChallengeManager.getInstance()
        // Each block below either adds a button to the column list and makes it visible, or hides
        // it. Only listed buttons get a position, so a hidden button leaves no gap.
        if (DailyChallengeManager.isUnlocked()) {
            showActors.add(trophyBtn)
            trophyBtn.setVisible(true)
        } else {
            trophyBtn.setVisible(false)
        }
        // The island button is always listed in the left column; nothing here hides it.
        showActors.add(islandBtn)
        val raceManager = RaceManager.getInstance()
        // The race button needs isApiLevelAtLeast16, and then either not a new day or a race that
        // is not full. It is hidden only when it is a new day and the race is full, or when the
        // API check fails.
        if (RaceManager.isApiLevelAtLeast16()
                && (!raceManager.isNewDay() || !raceManager.isFull())
        ) {
            showActors.add(ponyRaceBtn)
            ponyRaceBtn.setVisible(true)
        } else {
            ponyRaceBtn.setVisible(false)
        }
        val chipsManager = ChipsManager.getInstance()
        // The chips button shows only when the feature is unlocked and its event has started but
        // not ended.
        if (ChipsManager.isUnlocked() && chipsManager.isStarted() && !chipsManager.isEnded()) {
            showActors.add(chipsBtn)
            chipsBtn.setVisible(true)
        } else {
            chipsBtn.setVisible(false)
        }
        TaskManager.getInstance()
        // The task button appears from player level 3. Below that it is hidden even though initUI
        // always creates it.
        if (GameSettings.getInstance().settings.getLevel() >= 3) {
            showActors.add(taskBtn)
            taskBtn.setVisible(true)
        } else {
            taskBtn.setVisible(false)
        }

        //endregion

        //region 更新右侧列表按钮
        val rightActors = ArrayList<Actor>()
        // The season pass button follows isInPass alone. SeasonPassStep, not this check, handles a
        // pass whose remaining time has run out.
        if (PassManager.getInstance().isInPass()) {
            rightActors.add(seasonPassBtn)
            seasonPassBtn.setVisible(true)
        } else {
            seasonPassBtn.setVisible(false)
        }
        val data = gameSetting.settings
        // A beginnerPack value below 3 keeps the once pack button visible, and 3 or more hides it.
        // OncePackOfferStep shows the dialog on its own only when the value is exactly 0.
        if (data.beginnerPack.value < 3) {
            //展示超值礼包
            rightActors.add(oncePackBtn)
            oncePackBtn.setVisible(true)
        } else {
            oncePackBtn.setVisible(false)
        }
        VipManager.getInstance()
        // Remove-ads needs vip flag 0, ads not yet removed and at least 20 passed levels. Any
        // other vip flag hides it without checking the rest.
        if (VipManager.getVipFlag() == 0) {
            if (!AdController.isAdRemoved() && data.passLevels.value >= 20) {
                rightActors.add(removeAdsBtn)
                removeAdsBtn.setVisible(true)
            } else {
                removeAdsBtn.setVisible(false)
            }
        } else {
            removeAdsBtn.setVisible(false)
        }
        VipManager.getInstance()
        // The VIP button shows exactly when the vip flag is 0, so it and the remove-ads button
        // disappear together once the flag changes.
        if (VipManager.getVipFlag() == 0) {
            rightActors.add(vipBtn)
            vipBtn.setVisible(true)
        } else {
            vipBtn.setVisible(false)
        }
        // Endless treasure needs player level 26 or more and a weekday bonus above 0, matching the
        // values its click handler reacts to.
        if (GameSettings.getInstance().settings.getLevel() >= 26 && EventSchedule.getWeekdayBonus() > 0) {
            rightActors.add(endlessTreasureBtn)
            endlessTreasureBtn.setVisible(true)
        } else {
            endlessTreasureBtn.setVisible(false)
        }
        // The more-games gift button is always listed last, so it sits at the bottom of the right
        // column.
        rightActors.add(giftBtn)
        giftBtn.setVisible(true)
        //endregion

        val panel = layout
        // Each listed button is placed below the previous one with a 15-unit gap, counted down
        // from the top of the group, and centred horizontally. Example: a left group 600 high and
        // 120 wide with two buttons 100 high and 80 wide gives y = 600 − 115 = 485 for the first
        // and 600 − 230 = 370 for the second, and x = 60 − 40 = 20 for both.
        val leftHeight = panel.fourthGroup.height
        var rightOffset = 0f
        var offsety = 0f
        for (i in showActors.indices) {
            val a = showActors[i]
            offsety = offsety + (a.height + 15)
            a.x = panel.fourthGroup.width / 2 - a.width / 2
            a.y = leftHeight - offsety
            a.setVisible(true)
        }

        // The right column uses the same stacking with its own offset, measured from actorD's
        // height and width.
        val rightGroup = panel.actorD as Group
        val rightHeight = rightGroup.height
        for (i in rightActors.indices) {
            val a = rightActors[i]
            rightOffset = rightOffset + (a.height + 15)
            a.x = rightGroup.width / 2 - a.width / 2
            a.y = rightHeight - rightOffset
            a.setVisible(true)
        }


        // Top items refresh first, then each layoutActors entry. A non-Refreshable entry would
        // throw ClassCastException at the cast in this loop.
        refreshItems()
        for (a in layoutActors) {
            (a as Refreshable).refresh()
        }

    }

    /**
     * After the base hide, the merge page is rebuilt for MergeHelper's current room and given
     * postProcessUI, so the next entry into the merge view starts from a freshly parked board.
     */
    override fun hide() {
        super.hide()

        // The page loaded before (an earlier hide or enterLevel) makes way for the new one.
        if (::mergePage.isInitialized) mergePage.remove()
        // loadMergePage assigns mergePage and adds it to the room group, so postProcessUI on the
        // next line runs on the new page, not the removed one.
        loadMergePage(MergeHelper.getCurrentRoom())
        mergePage.postProcessUI()
    }

    /**
     * Makes the page visible, refreshes the columns, then rebuilds the startup queue from scratch.
     * Touch stays off until GuideStep, the last step, calls setCanTouch(true), so any step that
     * never calls next leaves the page unable to receive touch.
     */
    override fun show(map: Map<String, Any?>?) {
        this.setVisible(true)
        refreshButtons()

        //导航
        val n = navigator
        n.clear()
        this.setCanTouch(false)

        // The steps run in the order they are added: merge state reset, version and first-login
        // rewards, daily and weekly rewards, race, pass and win streak popups, purchase offers,
        // and finally the merge page and the guide.
        n.add(ResetMergeStateStep())//重置合并状态
        n.add(NewVersionRewardStep())//检测版本新奖励
        n.add(FirstLoginRewardStep())//检测第一次登录新奖励

        n.add(VipDailyRewardStep())//vip日奖励
        n.add(DailyRewardStep())//每日奖励
        n.add(LevelUpgradePackStep())//关卡升级礼包
        n.add(WeeklyStarRewardStep())//weekly_star奖励
        n.add(WeeklyPkRewardStep())//weekly_pk奖励
        n.add(WeeklyDashRewardStep())//weekly_dash奖励
        n.add(PonyStartStep())
        n.add(PonyMainStep())

        n.add(SeasonPassStep())
        n.add(WinStreakStep())
        n.add(OncePackOfferStep())
        n.add(DiscountPackOfferStep())
        n.add(VipOfferStep())

        n.add(GoMergeStep())//跳转合并
        n.add(GuideStep())


        // Starts the queue with a null map; each step passes the same map on to the next through
        // navigator.next.
        n.start(null)
    }

    /**
     * 显示合并界面
     */
    fun showMergeView() {
        // Refreshes the columns and the merge page, then swaps the bottom controls: the setting
        // button is hidden and the back image shown.
        refreshButtons()
        mergePage.refresh()
        //底部UI层中的按钮布局
        val panel = layout
        panel.button.setVisible(false)
        panel.image.setVisible(true)

        val mergeUI = mergePage
        val board = mergeUI.gameState
        // The board is paused each time the merge view is shown. The parking block in
        // loadMergePage is what sets paused to false.
        board.paused = true
        // The slide-in runs once per loaded board. enterLevel loads a fresh page, which is
        // parked again, so the next showMergeView animates it in.
        if (!board.won) {
            board.won = true
            val linear = Interpolation.linear
            // Reverses the park done in loadMergePage. The content layer scales from 0.8 to 1, and
            // the nav group is shown while each group moves 300 back and fades to full alpha, all
            // over 0.3 s with linear easing.
            mergeUI.contentLayer.addAction(Actions.scaleTo(1f, 1f, .3f, linear))
            val a = mergeUI.ui
            a.navGroup.setVisible(true)
            a.leftGroup.addAction(
                Actions.parallel(
                    Actions.moveBy(300f, 0f, .3f, linear),
                    Actions.alpha(1f, .3f, linear)
                )
            )
            a.rightGroup.addAction(
                Actions.parallel(
                    Actions.moveBy(-300f, 0f, .3f, linear),
                    Actions.alpha(1f, .3f, linear)
                )
            )
            a.mergeButtonGroup.addAction(
                Actions.parallel(
                    Actions.moveBy(0f, 300f, .3f, linear),
                    Actions.alpha(1f, .3f, linear)
                )
            )
            a.reminderGroup.addAction(
                Actions.parallel(
                    Actions.moveBy(-300f, 0f, .3f, linear),
                    Actions.alpha(1f, .3f, linear)
                )
            )
        }

        // The main page chrome slides out only on the first call. This class only ever sets hidden
        // to true, so later calls stop here after the board check.
        if (hidden) {
            return
        }
        hidden = true

        //region 隐藏大世界的两侧的导航栏和底部的按钮栏
        val linear = Interpolation.linear
        // The left column slides left and the right column right, the bottom button group down,
        // the profile group up, and the screen's first UI group down. Each moves 300 units and
        // fades to alpha 0 over 0.3 s.
        panel.fourthGroup.addAction(
            Actions.parallel(
                Actions.moveBy(-300f, 0f, .3f, linear),
                Actions.alpha(0f, .3f, linear)
            )
        )
        (panel.actorD as Group).addAction(
            Actions.parallel(
                Actions.moveBy(300f, 0f, .3f, linear),
                Actions.alpha(0f, .3f, linear)
            )
        )
        panel.secondGroup.addAction(
            Actions.sequence(
                Actions.parallel(
                    Actions.moveBy(0f, -300f, .3f, linear),
                    Actions.alpha(0f, .3f, linear)
                )
            )
        )
        (panel.actorC as Group).addAction(
            Actions.sequence(
                Actions.parallel(
                    Actions.moveBy(0f, 300f, .3f, linear),
                    Actions.alpha(0f, .3f, linear)
                )
            )
        )
        mainScreen.ui.firstGroup.addAction(
            Actions.sequence(
                Actions.parallel(
                    Actions.moveBy(0f, -300f, .3f, linear),
                    Actions.alpha(0f, .3f, linear)
                )
            )
        )
        //endregion

    }

    /**
     * 保存当前合并页的数据，并加载指定关卡的合并页
     */
    fun enterLevel(level: Int) {
        // Saves the current page's board model before the page is discarded. On the very first
        // load there is no page yet, so nothing is saved.
        if (::mergePage.isInitialized) MergeHelper.saveMergeProgress2(mergePage.board.model)
        (layout.actorE as Group).clear()
        // Clearing the room group removes the old page before the new one is added there, so only
        // one merge page sits in it.
        loadMergePage(level)
        mergePage.postProcessUI()
        // The new page is left parked by loadMergePage, so the merge view it switches to can slide
        // it in.
        mainScreen.goMerge()
    }

    /**
     * Creates every button and item and places it. Left-column buttons go into fourthGroup and
     * right-column ones into actorD, while the attack, level, merge and profile widgets each get
     * their own group. All these groups come from bindUI.
     */
    override fun initUI() {
        trophyBtn = ProgressSiderBtn("trophy", null)
        islandBtn = ToggleSiderBtn("island", "vstring/label_section")
        val ponyRace = PromoTimerSiderBtn("ponyRace", null)
        // Each loop action is attached to its own button, so it keeps running for as long as that
        // button stays on the stage.
        ponyRace.addAction(ponyRace.PromoLoopAction())
        ponyRaceBtn = ponyRace
        val chips = EventTimerSiderBtn("chips", null)
        ChipsManager.getInstance()
        chips.addAction(chips.EventTimerLoopAction())
        chipsBtn = chips
        val task = ConditionSiderBtn("task", "vstring/label_task")
        // The name btnTask lets findActor locate this button by name elsewhere in the stage tree.
        task.setName("btnTask")
        taskBtn = task
        val seasonPass = TimerSiderBtn("seasonPass", null)
        seasonPass.elapsed = 0f
        PassManager.getInstance()
        seasonPassBtn = seasonPass
        oncePackBtn = ActiveSiderBtn("oncePack", "vstring/menu_gift")
        val endlessTreasure = LevelStartSiderBtn("endlessTreasure", null)
        endlessTreasure.addAction(endlessTreasure.LevelStartLoopAction())
        endlessTreasureBtn = endlessTreasure
        vipBtn = ActiveSiderBtn("vip", "vstring/menu_subscribe")
        removeAdsBtn = PassiveSiderBtn("removeAds", "vstring/menu_remove_ads")
        giftBtn = MoreGamesBtn()
        attackBtn = AttackButton()
        mergeBtn = MergeButton()
        levelBtn = LevelButton()

        val panel = layout
        // The order here only sets the child order inside each group. On-screen positions are set
        // later by the stacking loops in refreshButtons.
        panel.fourthGroup.addActor(trophyBtn)
        panel.fourthGroup.addActor(islandBtn)
        panel.fourthGroup.addActor(ponyRaceBtn)
        panel.fourthGroup.addActor(chipsBtn)
        panel.fourthGroup.addActor(taskBtn)
        val rightGroup = panel.actorD as Group
        rightGroup.addActor(seasonPassBtn)
        rightGroup.addActor(oncePackBtn)
        rightGroup.addActor(endlessTreasureBtn)
        rightGroup.addActor(vipBtn)
        rightGroup.addActor(removeAdsBtn)
        rightGroup.addActor(giftBtn)
        panel.firstGroup.addActor(attackBtn)
        (panel.actorA as Group).addActor(levelBtn)
        (panel.actorB as Group).addActor(mergeBtn)
        profileView = ProfilePanel()
        (panel.actorC as Group).addActor(profileView)

        // refreshButtons refreshes these entries in this order.
        layoutActors.add(trophyBtn)
        layoutActors.add(islandBtn)
        layoutActors.add(ponyRaceBtn)
        layoutActors.add(chipsBtn)
        layoutActors.add(taskBtn)
        layoutActors.add(seasonPassBtn)
        layoutActors.add(vipBtn)
        layoutActors.add(oncePackBtn)
        layoutActors.add(giftBtn)
        layoutActors.add(levelBtn)
        layoutActors.add(mergeBtn)
        layoutActors.add(attackBtn)
        layoutActors.add(profileView)


        //region 顶部的coins等按钮栏
        coinItem = ShowFirstTabAction(this)
        cashItem = ShowSecondTabAction(this)
        energyItem = RefreshAction(this)

        // Names let these three items be looked up by name in the actor tree.
        coinItem.name = "MyCoinItem"
        cashItem.name = "MyCashItem"
        energyItem.name = "MyEnergyItem"

        // The group lets touch reach only its children. ActorLayout.arrange lays the three items
        // out with spacing 15, and the group is then centred in thirdGroup.
        val group = Group()
        group.setTouchable(Touchable.childrenOnly)
        ActorLayout.arrange(group, 15f, coinItem, cashItem, energyItem)
        panel.thirdGroup.addActor(group)
        ActorUtils.centerInParent(group)
        //endregion

    }

    /**
     * Builds a complete merge page for one level and makes it the current mergePage. It reads the
     * level's tiled map, builds the BoardState and restores saved or finished progress, copies the
     * page XML, and parks the page in its hidden pose. It then builds the board layers, the
     * producer panel, the item info panel and the fire points, wires the page buttons, and adds
     * the page to the room group. Callers remove any older page first.
     */
    internal fun loadMergePage(level: Int) {

        //region 合并页
        val mergePage = MergePanel2()
        mergePage.ui = MergePageViews()
        mergePage.mapGroups = MergeMapGroups(8)
        // score holds the level number; getRoomLayoutPath reads it further down to pick the room
        // layout group.
        mergePage.score = level
        mergePage.guide = this

        // Example: level 7 reads mapMerge/level_7.tmx through the internal file resolver.
        val mapPath = "mapMerge/level_" + level + ".tmx"
        val resolver = InternalFileHandleResolver()
        //一个关卡一个MergeLevelData，持有TMX文件的内容
        val md = MergeLevelData()
        md.dataMap = HashMap()

        //读整个tiled map
        val map: TiledMapDefinition = MergeMap(resolver).loadLevel(mapPath)
        md.level = level
        md.sizeX = map.getSizeX()
        md.sizeY = map.getSizeY()
        md.dataMap = map.getDataMap()
        md.tiledMap = map

        // Every list starts empty, so the restore code below can addAll or replace lists without
        // null checks.
        val board = BoardState()
        board.bonusTiles = ArrayList<String>()
        board.blockers = ArrayList<String>()
        board.moves = ArrayList<String>()
        board.cells = ArrayList<GridPoint2>()
        board.paths = ArrayList<Any>()
        board.effects = ArrayList()
        board.paused = false
        board.won = true
        board.failed = false
        board.grid = md
        val boardLevel = md.level
        board.level = boardLevel
        val elementHelper = q0_2()
        elementHelper.a = board
        board.purchase = elementHelper
        board.layout = ConfigLoader.load(boardLevel)
        // board.stats is MergeHelper's shared state object. Setting its roomState here therefore
        // also changes what MergeHelper.getInstance().state.roomState returns in the restore block
        // below, which then reads this level's resources.
        board.stats = MergeHelper.getInstance().state
        val levelResources = MergeHelper.getInstance().getRoomState(boardLevel)
        board.stats.roomState = levelResources

        //格式：x,y;x,y
        val placeHolders = md.tiledMap.getPropertyMap().get("elementPlaceHolders") as String?
        if (!placeHolders.isNullOrEmpty()) {
            val progress = board.stats
            if ((progress.currentRoom as IntPreference).value == 1 && md.level == 1
                    && (progress.roomState as MergeLevelResources).config.value == 0) {
                val points = ArrayList<GridPoint2>()
                val pairs = placeHolders!!.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                for (pair in pairs) {
                    val xy = pair.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    if (xy.size == 2) {
                        val x = AppUtils.toInt(xy[0])
                        val y = AppUtils.toInt(xy[1])
                        points.add(GridPoint2(x, y))
                    }
                }
                board.cells = points
            }
        }
        mergePage.gameState = board

        //region 已完成的关卡：用成品替换元素，或恢复存档
        val mergeHelper = MergeHelper.getInstance()
        val entry = mergeHelper.state.roomState as MergeLevelResources
        // With cache set, a saved overlay is loaded if one exists. Otherwise each cell's elements
        // are replaced by its finishedElements and its locks and coverings removed, so the board
        // opens in its finished layout.
        if (entry.cache.value) {
            if (AppUtils.isNotEmpty(entry.overlay.value)) {
                mergeHelper.loadProgress2(board)
            } else {
                val dataMap = board.grid.dataMap
                for (point in dataMap.keys) {
                    val cell = dataMap.get(point)
                    if (cell != null) {
                        cell.put("elements", cell.get("finishedElements"))
                        cell.remove("locks")
                        cell.remove("coverings")
                    }
                }
                board.grid.dataMap = dataMap
                val chainElements = ArrayList<String>()
                // For the finished layout, every chain element code is added to bonusTiles, the
                // producer codes of types whose unlocked is 0 to blockers, and each distinct
                // non-empty group name to moves. A duplicate group name is added only once.
                for (chain in board.layout.elements) {
                    for (element in chain.types) {
                        chainElements.add(element.code)
                    }
                }
                val producerItems = ArrayList<String>()
                for (producerType in board.layout.producers) {
                    if (producerType.unlocked == 0) {
                        for (producer in producerType.producers) {
                            producerItems.add(producer.code)
                        }
                    }
                }
                val groups = ArrayList<String>()
                for (point in dataMap.keys) {
                    val cell = dataMap.get(point)
                    if (cell != null) {
                        val group = cell.get("groups")
                        if (!group.isNullOrEmpty() && !groups.contains(group)) {
                            groups.add(group)
                        }
                    }
                }
                if (!chainElements.isEmpty()) {
                    board.bonusTiles.addAll(chainElements)
                }
                if (!producerItems.isEmpty()) {
                    board.blockers.addAll(producerItems)
                }
                if (!groups.isEmpty()) {
                    board.moves.addAll(groups)
                }
            }
        } else if (AppUtils.isNotEmpty(entry.overlay.value)) {
            mergeHelper.loadProgress2(board)
        }
        //endregion

        GroupCopier.copyGroupFromSource(mergePage, "ui/page/merge_page.xml")

        val ui = mergePage.ui
        ui.roomNumberLabel = mergePage.findActor<Label>("lblRoomNumber")
        ui.islandGroup = mergePage.findActor<Group>("islandGroup")
        ui.itemInfoGroup = mergePage.findActor<Group>("itemInfoGroup")
        ui.leftGroup = mergePage.findActor<Group>("leftGroup")
        ui.mergeButtonGroup = mergePage.findActor<Group>("mergeButtonGroup")
        ui.msgGroup = mergePage.findActor<Group>("msgGroup")
        ui.navGroup = mergePage.findActor<Group>("navGroup")
        ui.numberGroup = mergePage.findActor<Group>("numberGroup")
        ui.producerGroup = mergePage.findActor<Group>("producerGroup")
        ui.reminderGroup = mergePage.findActor<Group>("reminderGroup")
        ui.rightGroup = mergePage.findActor<Group>("rightGroup")
        ui.roomGroup = mergePage.findActor<Group>("roomGroup")
        ui.bookButton = mergePage.findActor<Image>("btnBook")
        ui.lotteryButton = mergePage.findActor<Image>("btnLottery")
        ui.nextButton = mergePage.findActor<Image>("next")
        ui.prevButton = mergePage.findActor<Image>("prev")

        // The room layout group is found through its path and handed to the map group holder,
        // whose contentGroup and mergeGroup the code below uses.
        val bmapFile = MergeHelper.getRoomLayoutPath(mergePage.score)
        val bmap = GameUtils.getServiceRegistry().getGroup(bmapFile)
        val holder = mergePage.mapGroups
        holder.find(bmap)

        mergePage.popup = MessageButton()
        mergePage.toast = IslandButton()
        ui.msgGroup.addActor(mergePage.popup)
        ui.islandGroup.addActor(mergePage.toast)
        ActorUtils.centerInParent(mergePage.popup)
        ActorUtils.centerInParent(mergePage.toast)

        ui.roomGroup.addActor(bmap)
        val shield = MergeReminder()
        mergePage.infoView = shield
        ui.reminderGroup.addActor(shield)
        // The reminder is visible only when this page's level equals MergeHelper's current room.
        mergePage.infoView.setVisible(mergePage.gameState.level == MergeHelper.getCurrentRoom())

        val r = holder.contentGroup as Group
        mergePage.contentLayer = r
        val pageBoard = mergePage.gameState
        // board.won is set true while the board is built above. This block parks the page in its
        // hidden state: scaled to 0.8, nav hidden, and each group pushed 300 off its edge. The
        // moves are the exact inverse of showMergeView (left −300/+300, right +300/−300, merge
        // buttons −300/+300, reminder +300/−300), so the two must be changed together.
        if (pageBoard.won) {
            pageBoard.won = false
            pageBoard.paused = false
            r.setScale(0.8f, 0.8f)
            ui.navGroup.setVisible(false)
            ui.leftGroup.moveBy(-300f, 0f)
            ui.rightGroup.moveBy(300f, 0f)
            ui.mergeButtonGroup.moveBy(0f, -300f)
            ui.reminderGroup.moveBy(300f, 0f)
        }

        //region 合并控制器
        val groupMap = HashMap<String, Group>()
        // The map collects the four groups the controller and panels use. The casts on holder
        // groups throw if either group is missing, so the later null checks only follow the
        // nullable return type of the map lookups.
        groupMap.put("producerGroup", ui.producerGroup)
        groupMap.put("itemInfoGroup", ui.itemInfoGroup)
        groupMap.put("mergeGroup", holder.mergeGroup as Group)
        groupMap.put("mergeContentGroup", holder.contentGroup as Group)
        val state = mergePage.gameState
        val mc = MergeController()
        mc.model = state
        mc.stage = GameHolder.getStage()
        mc.overlayGroup = groupMap.get("producerGroup")!!
        val mergeGroup = groupMap.get("mergeGroup")
        mc.effectGroup = groupMap.get("mergeContentGroup")!!
        
        if (mergeGroup != null) {
            val mg = BoardController()
            mg.mergeController = mc
            mg.board = state
            // The tile background layer is the first child of the board actor, so it draws below
            // every later layer.
            val tileBg = TileBgLayer(state.grid)
            mg.tileBg = tileBg
            // state.items and cellStates refer to the tile layer's own collections, so the model
            // and the layer share them.
            state.items = tileBg.tiles
            state.cellStates = tileBg.targetRules
            mg.setSize(tileBg.width, mg.tileBg.height)
            mg.addActor(mg.tileBg)
            // Board input arrives through this listener on the tile layer. The target, lock,
            // select and element layers above it are all set untouchable, so taps pass through to
            // it.
            mg.tileBg.addListener(MergeInputListener(0, mc))

            //targets
            val tl = TargetLayer()
            // Scans every cell row by row. A cell with a non-empty targets value gets a 160 × 90
            // target tile at its cell origin, carrying its column, row and target code.
            tl.targets = ArrayList()
            tl.frames = ArrayList()
            tl.board = state
            val gridMap = state.grid
            tl.data = gridMap
            tl.setTouchable(Touchable.disabled)

            val tls = MergeGridGeometry.gridSize(gridMap)
            tl.setSize(tls.x, tls.y)
            val targetData = tl.data
            for (j in 0 until targetData.sizeY) {
                for (i in 0 until targetData.sizeX) {
                    val target = targetData.getValue(i, j, "targets")
                    if (AppUtils.isNotEmpty(target)) {
                        val grid = GridPosition()
                        grid.column = i
                        grid.row = j
                        grid.elementCode = target
                        grid.region = AssetCache.getInstance().textureCache.getRegion("mergeCommon/tileTarget")
                        grid.setSize(160f, 90f)
                        grid.setOrigin(Align.center)
                        val vt = MergeGridGeometry.cellOrigin(targetData, i, j)
                        grid.setPosition(vt.x, vt.y)
                        tl.addActor(grid)
                        tl.targets.add(grid)
                    }
                }
            }

            val layerBoard = tl.board
            for (key in layerBoard.cellStates.keys) {
                val rule = layerBoard.cellStates.get(key)!!
                val pos = rule.origin
                val targetPos = rule.type
                // Frame resource chosen by grid type: grid2T uses tileTargetFrame2T, grid2B uses
                // tileTargetFrame2B, grid4 uses tileTargetFrame4, and any other type uses
                // tileTargetFrame.
                val resName = if (targetPos == GridType.grid2T) {
                    "tileTargetFrame2T"
                } else if (targetPos == GridType.grid2B) {
                    "tileTargetFrame2B"
                } else if (targetPos == GridType.grid4) {
                    "tileTargetFrame4"
                } else {
                    "tileTargetFrame"
                }
                val frame = TargetFrame()
                frame.rule = rule
                GroupCopier.copyGroup(frame, resName)
                frame.findActor<Image>("tile")
                frame.setOrigin(Align.center)
                val vt = MergeGridGeometry.cellOrigin(targetData, pos.x, pos.y)
                frame.setPosition(vt.x, vt.y)
                tl.addActor(frame)
                tl.frames.add(frame)
            }
            mg.targetLayer = tl
            // state.slots shares the layer's target list, so later changes to either are seen
            // through both.
            state.slots = tl.targets
            mg.addActor(tl)

            //locks
            val lockLayer = LockLayer()
            lockLayer.locks = ArrayList()
            lockLayer.data = gridMap
            lockLayer.setTouchable(Touchable.disabled)

            val lls = MergeGridGeometry.gridSize(gridMap)
            lockLayer.setSize(lls.x, lls.y)
            val lockData = lockLayer.data
            for (j in 0 until lockData.sizeY) {
                for (i in 0 until lockData.sizeX) {
                    // Each cell with a non-empty locks value gets a lock icon at its cell origin.
                    // In the finished layout the locks were removed earlier, so no icons appear.
                    if (AppUtils.isNotEmpty(lockData.getValue(i, j, "locks"))) {
                        val lockIcon = TextureActor()
                        lockIcon.gridCol = i
                        lockIcon.gridRow = j
                        lockIcon.region = AssetCache.getInstance().textureCache.getRegion("mergeCommon/tileLock")
                        val vt = MergeGridGeometry.cellOrigin(lockData, i, j)
                        lockIcon.setPosition(vt.x, vt.y)
                        lockLayer.addActor(lockIcon)
                        lockLayer.locks.add(lockIcon)
                    }
                }
            }
            // state.markers shares the lock icon list.
            state.markers = lockLayer.locks
            mg.addActor(lockLayer)

            //selecttile
            val selectlayer = SelectLayer()
            selectlayer.data = gridMap
            val sls = MergeGridGeometry.gridSize(gridMap)
            selectlayer.setSize(sls.x, sls.y)

            // Both selection markers come from the same asset, loop the idle animation with the
            // grid skin, and start hidden until a selection shows them.
            val ani = AssetCache.getInstance().musicCache.obtain("merge/tileSelect", 1f)
            ani.setAnimation("idle", true)
            ani.setSkin("grid")
            selectlayer.primary = ani

            val ani2 = AssetCache.getInstance().musicCache.obtain("merge/tileSelect", 1f)
            ani2.setAnimation("idle", true)
            ani2.setSkin("grid")
            selectlayer.secondary = ani2
            selectlayer.addActor(selectlayer.primary)
            selectlayer.addActor(selectlayer.secondary)
            selectlayer.secondary.setVisible(false)
            selectlayer.primary.setVisible(false)
            selectlayer.setTouchable(Touchable.disabled)
            mg.selectLayer = selectlayer
            mg.addActor(selectlayer)

            //元素层
            val elementLayer = ElementLayer()
            elementLayer.elements = ArrayList()
            elementLayer.controller = mc
            elementLayer.data = gridMap
            val els = MergeGridGeometry.gridSize(gridMap)
            elementLayer.setSize(els.x, els.y)
            val layerController = elementLayer.controller
            for (j in 0 until gridMap.sizeY) {
                for (i in 0 until gridMap.sizeX) {
                    // Each cell with a non-empty elements value becomes an element actor when the
                    // lookup result is non-null; a null result skips the cell. A cell whose
                    // coverings value is exactly "covering" gets a blocker.
                    val elementstr = gridMap.getValue(i, j, "elements")
                    val coverings = gridMap.getValue(i, j, "coverings")
                    if (AppUtils.isNotEmpty(elementstr)) {
                        val element = layerController.model.purchase.k(elementstr)
                        if (element != null) {
                            val elementUi = elementLayer.createElement(i, j, element)
                            if ("covering" == coverings) {
                                elementUi.blocker = AppUtils()
                            }
                            elementLayer.elements.add(elementUi)
                        }
                    }
                }
            }

            val els2 = MergeGridGeometry.gridSize(gridMap)
            elementLayer.setSize(els2.x, els2.y)

            //放置已加锁的元素，格式：x,y,元素,状态;...
            val lockedElements = (layerController.model.stats.roomState as MergeLevelResources).button
            if (lockedElements != null && AppUtils.isNotEmpty(lockedElements.value)) {
                val placementStr = lockedElements.value
                val plaList = ArrayList<Placement>()
                val plas = placementStr.split(";".toRegex()).dropLastWhile { it.isEmpty() }
                for (pla in plas) {
                    val props = pla.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                    if (props.size == 4) {
                        val x = AppUtils.toFloat(props[0], 0f)
                        val y = AppUtils.toFloat(props[1], 0f)
                        val ele = props[2]
                        val status = AppUtils.toInt(props[3])
                        val placement = Placement()
                        placement.x = x
                        placement.y = y
                        placement.text = ele
                        placement.size = status
                        plaList.add(placement)
                    }
                }

                // Each placement whose element lookup is non-null is handed to addCollectable at
                // its saved position, with the status carried in the LevelEntry.
                for (pla in plaList) {
                    val ele = layerController.model.purchase.k(pla.text)
                    if (ele != null) {
                        val px = pla.x
                        val py = pla.y
                        val position = Vector2(px, py)
                        val status = pla.size
                        mc.addCollectable(0f, position, LevelEntry(ele, status))
                    }
                }
            }

            elementLayer.setTouchable(Touchable.disabled)
            // The element layer is added last, so elements draw above tiles, targets, locks and
            // selection markers.
            elementLayer.refreshLayout()
            mg.elementLayer = elementLayer
            state.pieces = elementLayer.elements
            mg.addActor(elementLayer)
            // The same board actor serves as both boardGroup and boardController; the fire code
            // below uses it as the parent for fire points.
            mc.boardGroup = mg
            mc.boardController = mg
            mergeGroup.addActor(mg)
            ActorUtils.centerInParent(mc.boardGroup)
        }


        //Producer
        val uiGroup = mc.overlayGroup
        // The producer panel is built for every page, but its contents depend on whether this
        // level is the current room.
        if (uiGroup != null) {

            val widget = MergeBoardGroup()
            val panelUi = ObjectSextet()
            widget.adWrapper = panelUi
            widget.pending = ArrayList<Any>()
            widget.board = mc
            widget.gameState = state
            GroupCopier.copyGroup(widget, "producerView")
            panelUi.a = widget.findActor<Label>("lblTest")
            widget.findActor<Group>("groupA")
            widget.findActor<Group>("groupB")
            widget.findActor<Group>("groupC")
            panelUi.b = widget.findActor<Group>("itemsGroup")
            panelUi.c = widget.findActor<Group>("shieldGroup")
            panelUi.d = widget.findActor<Group>("storageGroup")
            panelUi.f = widget.findActor<ImageButton>("back")

            //storagewidget
            val sw = ListCounterPanel()
            val ui2 = ObjectPair()
            sw.animation = ui2
            sw.open = false
            sw.data = state
            GroupCopier.copyGroup(sw, "storeHouse")
            ui2.a = sw.findActor<Label>("lblStorage")
            ui2.b = sw.findActor<SpineActor>("spine")

            widget.hintView = sw
            (panelUi.d as Group).addActor(sw)
            ActorUtils.centerInParent(widget.hintView)
            // Only the current room gets live producers and a storage count. Any other level gets
            // the shield panel branch below.
            val avaUnlockLevel = (state.stats.currentRoom as IntPreference).value

            if (state.level == avaUnlockLevel) {
                widget.hintView.refreshCount()

                val producerWidgets = widget.pending
                // One ProducerWidget is made for each producer type whose lookup result is
                // non-null. It is named "producer" followed by the producer's code, and a tap runs
                // TaskClickListener with mode 1.
                for (producerType in state.layout.producers) {
                    val producer = state.purchase.i(producerType)
                    if (producer != null) {
                        val producerWidget = ProducerWidget()
                        val itemUi = ProducerWidgetViews()

                        producerWidget.ui = itemUi
                        producerWidget.progress = 0
                        producerWidget.session = widget.board
                        producerWidget.gameData = producerWidget.session.model

                        GroupCopier.copyGroup(producerWidget, "producerItem")

                        itemUi.capacityLabel = producerWidget.findActor<Label>("lblCapacity")
                        itemUi.timeLabel = producerWidget.findActor<Label>("lblTime")
                        itemUi.openGroup = producerWidget.findActor<Group>("openGroup")
                        itemUi.timeGroup = producerWidget.findActor<Group>("timeGroup")
                        producerWidget.findActor<Image>("bg")
                        itemUi.energyImage = producerWidget.findActor<Image>("energy")
                        itemUi.lockImage = producerWidget.findActor<Image>("lock")
                        itemUi.okImage = producerWidget.findActor<Image>("ok")
                        itemUi.producerImage = producerWidget.findActor<Image>("producer")
                        itemUi.progressBar = producerWidget.findActor<NinePatchProgressBar>("progress")
                        itemUi.lightSpine = producerWidget.findActor<SpineActor>("light")

                        producerWidget.bindProducer(producer)
                        producerWidget.addListener(TaskClickListener(producerWidget, 1))
                        producerWidget.setOrigin(Align.center)
                        producerWidget.name = "producer" + producer.code
                        producerWidgets.add(producerWidget)
                    }
                }

                val pw = Group()
                // The widgets are arranged 15 apart in a new group centred in the items group. The
                // cast to ArrayList<Actor> holds because only ProducerWidgets were added to
                // pending.
                ActorLayout.arrange(pw, 15f, *(producerWidgets as ArrayList<Actor>).toTypedArray())
                (panelUi.b as Group).addActor(pw)
                ActorUtils.centerInParent(pw)
            } else {
                (panelUi.d as Group).setVisible(false)
                (panelUi.b as Group).setVisible(false)
                // The back button is moved so it is centred in the widget and 100 lower. Example:
                // widget width 600, button width 80 at x 20 gives dx = 300 − 40 − 20 = 240, so x
                // becomes 260 and the button is centred.
                val back = panelUi.f as ImageButton
                back.moveBy(widget.getWidth() / 2 - back.width / 2 - back.x, -100f)

                (panelUi.c as Group).moveBy(0f, -100f)
                (panelUi.c as Group).addActor(ShieldPanel())
                (panelUi.c as Group).setVisible(true)
                (panelUi.c as Group).addListener(OpenCloseCallbackListener(mergePage))
            }

            val widgetBoard = widget.gameState
            // Finished states are updated only for the current room. For other rooms pending stays
            // empty, so the loop would do nothing anyway.
            if (widgetBoard.level == (widgetBoard.stats.currentRoom as IntPreference).value) {
                for (i in widget.pending) {
                    (i as ProducerWidget).updateFinishedState()
                }
            }

            val widgetUi = widget.adWrapper

            (widgetUi.f as ImageButton).addListener(MergeGestureListener(widget))
            (widgetUi.d as Group).addListener(OpenInfoListener(widget))

            // mc.cloud holds the producer panel for the controller's use once it is added to the
            // producer group.
            mc.cloud = widget
            uiGroup.addActor(widget)
            ActorUtils.centerInParent(mc.cloud)
        }


        //ItemInfo
        val uiIteminfo = groupMap.get("itemInfoGroup")
        // Fire point data stays null unless one of the two sources below yields cells.
        var xiFiredata: Map<GridPoint2, ElementType2>? = null
        if (uiIteminfo != null) {

            val itemInfoPanel = MergePanel()
            val infoUi = ObjectSextet()
            itemInfoPanel.widgets = infoUi
            itemInfoPanel.selected = null
            itemInfoPanel.target = null
            itemInfoPanel.mergeManager = mc
            itemInfoPanel.board = state

            GroupCopier.copyGroup(itemInfoPanel, "itemInfoView")
            infoUi.a = itemInfoPanel.findActor<Label>("lblInfo")
            infoUi.b = itemInfoPanel.findActor<Label>("lblTitle")
            infoUi.c = itemInfoPanel.findActor<Group>("imgGroup")
            infoUi.d = itemInfoPanel.findActor<IconTextImageButton>("delete")
            infoUi.e = itemInfoPanel.findActor<IconTextImageButton>("sell")
            infoUi.f = itemInfoPanel.findActor<Image>("bg")

            // For a level other than the current room the item info panel stays in the tree but is
            // hidden and ignores touch.
            if (state.level != (state.stats.currentRoom as IntPreference).value) {
                itemInfoPanel.setVisible(false)
                itemInfoPanel.setTouchable(Touchable.disabled)
            }
            // showItem(null) starts the panel with no item selected.
            itemInfoPanel.showItem(null)
            (infoUi.d as IconTextImageButton).addListener(ActionClickListener(itemInfoPanel, 0))
            (infoUi.e as IconTextImageButton).addListener(MergeClickListener(itemInfoPanel, 0))
            (infoUi.f as Image).addListener(InfoClickListener(itemInfoPanel, 0))
            mc.layer = itemInfoPanel
            uiIteminfo.addActor(itemInfoPanel)
            ActorUtils.centerInParent(mc.layer)
        }
        // Other code reads mergePage.board, including enterLevel when saving and
        // showSelectRoomDialog when reading the level.
        mergePage.board = mc
        //endregion

        val bc = BoardPlacementRule()
        // The placement rule gets the controller, the model and the page, which serves as its
        // actor factory, and becomes the controller's hud.
        bc.renderer = mc
        bc.board = mc.model
        bc.actorFactory = mergePage
        mc.hud = bc

        //region 火焰
        val group = mc.boardController
        val stage = mc.model
        val xiLevelEntry = stage.stats
        val xiResource = xiLevelEntry.roomState as MergeLevelResources
        val userLevel = stage.level
        // fireCount comes from the shared state for this level. The fire data comes either from
        // the saved label string or, when that is empty, from this count.
        val fireCount = xiLevelEntry.getDamageCount(userLevel)
        val hasFirePoints = AppUtils.isNotEmpty(xiResource.label.value)
        val gridMap = stage.grid
        // Saved fire points use "x,y;x,y". A point counts only if its cell has both a grounds and
        // a finishedElements value, and the static l lookup on q0_2 returns non-null for it.
        if (hasFirePoints) {
            //格式：x,y;x,y
            val firePointStr = xiResource.label.value
            val firePoints = ArrayList<GridPoint2>()
            val fpStrs = firePointStr.split(";".toRegex()).dropLastWhile { it.isEmpty() }
            for (fpStr in fpStrs) {
                val xy = fpStr.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                if (xy.size == 2) {
                    val x = AppUtils.toInt(xy[0])
                    val y = AppUtils.toInt(xy[1])
                    firePoints.add(GridPoint2(x, y))
                }
            }
            val config = stage.layout
            val fireData = HashMap<GridPoint2, ElementType2>()

            for (point in firePoints) {
                val ground = gridMap.getValue(point.x, point.y, "grounds")
                val element = gridMap.getValue(point.x, point.y, "finishedElements")
                if (AppUtils.isNotEmpty(ground) && AppUtils.isNotEmpty(element)) {
                    val firePoint = q0_2.l(element, config)
                    if (firePoint != null) {
                        fireData.put(point, firePoint)
                    }
                }
            }
            xiFiredata = fireData
        } else if (fireCount > 0) {
            @Suppress("UNCHECKED_CAST")
            xiFiredata = MergeHelper.loadFinishedElements(gridMap, stage.layout, fireCount) as Map<GridPoint2, ElementType2>?
        }

        if (xiFiredata != null && !xiFiredata.isEmpty()) {
            // When fires came from the damage count, this level's entry is removed from damagedMap
            // and the serialized map is stored and flushed, so the same count is not applied again
            // on the next load.
            if (fireCount > 0) {
                val helper = MergeHelper.getInstance()
                val progress = helper.state
                if (progress.damagedMap == null) {
                    progress.damagedMap = HashMap<Int, Int>()
                }
                @Suppress("UNCHECKED_CAST")
                val fireMap = helper.state.damagedMap
                fireMap.remove(userLevel)
                val serialized = MergeHelper.serializeDamaged(helper.state.damagedMap)
                val fireSetting = helper.state.damagedInfo as StringPreference
                fireSetting.setValue(serialized)
                fireSetting.flush()
            }

            val fires = ArrayList<GridActor>()
            // Each fire key gets a FirePoint actor with its cell and element data and a click
            // listener, added to the board actor.
            val targets = ArrayList<GridPoint2>(xiFiredata.keys)
            for (key in targets) {
                val firePoint = xiFiredata.get(key)
                val grid = GridActor()
                val fireUi = ObjectPair()
                grid.target = fireUi
                grid.position = key
                grid.cellState = firePoint
                GroupCopier.copyGroup(grid, "FirePoint")
                fireUi.a = grid.findActor<Group>("extinguisherGroup")
                grid.findActor<Image>("fireExtinguisher")
                fireUi.b = grid.findActor<SpineActor>("spine")
                grid.addListener(FireClickListener(grid, 1))
                fires.add(grid)

                val vt = xiFiredata.get(key)!!
                val pos = MergeGridGeometry.cellCenter(gridMap, key.x, key.y)
                // Fire actors are centred on the cell centre, shifted by the element's grid type:
                // grid2B adds (80, −45), grid2T adds (40, 45), grid4 adds (0, 90). Example: centre
                // (400, 300) with grid4 gives (400, 390).
                when (vt.gridType) {
                    "grid2B" -> pos.add(80f, -45f)
                    "grid2T" -> pos.add(40f, 45f)
                    "grid4" -> pos.add(0f, 90f)
                    else -> {
                    }
                }

                grid.setPosition(pos.x, pos.y, Align.center)

                group.addActor(grid)
            }
            // stage.effects holds the fire actors. Callbacks are attached after the list is
            // complete, each binding the board actor and its own fire.
            stage.effects = fires
            for (fire in fires) {
                fire.callback = ActionRunnable(group, fire)
            }
        } else {
            val resources = stage.stats.roomState as MergeLevelResources
            // With no fires, up to loader.value cash1 elements go into randomly shuffled empty
            // cells. Example: loader 3 with 2 free cells places 2. The counter is then reset to 0
            // whatever was placed, and progress is saved.
            if (resources.loader.value > 0) {
                val cells = stage.purchase.findEmptyCells()
                Collections.shuffle(cells)
                var i = 0
                while (i < cells.size && i < resources.loader.value) {
                    val point = cells[i] as GridPoint2
                    val data = stage.purchase.k("cash1")
                    group.placeElement(point.x, point.y, data)
                    i++
                }
                resources.loader.setValue(0)
                MergeHelper.saveMergeProgress2(stage)
            }

            //每5分钟发放一个cash4元素
            val giftResources = stage.stats.roomState as MergeLevelResources
            // On a finished level with an ad ready, one timed cash4 element is added once at least
            // 300000 ms (5 minutes) have passed since counterB. The timestamp is saved only when a
            // free point is found.
            if (giftResources.cache.value && AdController.isReady()
                    && TimeUtil.now() - giftResources.counterB.value >= 300000L) {
                val point = stage.purchase.h()
                if (point != null) {
                    val data = stage.purchase.k("cash4")
                    val te = group.addTimedElement(point.x, point.y, data)
                    stage.listener = te
                    val pt = giftResources.counterB
                    pt.value = TimeUtil.now()
                    pt.save()
                    pt.flush()
                    te.running = true
                }
            }
        }
        //endregion

        group.refresh()
        // The page refreshes after every layer, panel and fire is in place.
        mergePage.refresh()
        val g = mergePage.ui
        // Page buttons are wired here, after the XML copy, since the ui fields they use are only
        // found then.
        g.bookButton.addListener(ShowDialogListener(mergePage))
        g.lotteryButton.addListener(ActionClickListener(mergePage, 1))
        mergePage.popup.addListener(OpenCloseCallbackListener(mergePage))
        mergePage.infoView.addListener(MergeClickListener(mergePage, 1))
        g.prevButton.addListener(InfoClickListener(mergePage, 1))
        g.nextButton.addListener(LevelClickListener(mergePage, 0))
        mergePage.toast.addListener(OpenCloseCallbackListener(mergePage, 0))
        // TaskRunner mode 0 runs after a 0.2 s delay, once the page is already on stage.
        // OfferSpawnAction is added right away.
        mergePage.addAction(Actions.delay(0.2f, Actions.run(TaskRunner(0, mergePage))))
        mergePage.addAction(mergePage.OfferSpawnAction())
        // The field is assigned only here, so throughout the build mergePage still refers to the
        // previous page, if any.
        this.mergePage = mergePage
        (layout.actorE as Group).addActor(mergePage)
        ActorUtils.centerInParent(this.mergePage)
    }


    /**
     * Each top item is refreshed only if initUI has already created it.
     */
    internal fun refreshItems() {
        if (::coinItem.isInitialized) {
            coinItem.refresh()
        }
        if (::cashItem.isInitialized) {
            cashItem.refresh()
        }
        if (::energyItem.isInitialized) {
            energyItem.refresh()
        }
    }

    /**
     * The page number picks the tab BuyDialog opens on. Closing it refreshes only the top items,
     * not the button columns.
     */
    fun showBuyDialog(page: Int) {
        (BuyDialog(page).build() as BuyDialog).setCloseCallback(object : Runnable {
            override fun run() {
                refreshItems()
            }
        })
    }

    /**
     * Wires three callbacks on the energy dialog: OK opens the level dialog, buy trades coins for
     * energy, and the no-energy path opens BuyDialog on page 0.
     */
    fun showShopDialog() {
        val dialog = BuyEnergyDialog().build() as BuyEnergyDialog
        dialog.okCallback = object : Runnable {
            override fun run() {
                openLevelDialog(null)
            }
        }
        dialog.buyCallback = object : Runnable {
            override fun run() {
                // The energy costs 10 coins: 30 energy, then saves, then refreshes the bar.
                GameSettings.getInstance().settings.coin.subtract(10L)
                GameSettings.getInstance().settings.energy.add(30)
                GameSettings.getInstance().settings.saveUser()
                refreshItems()
            }
        }
        dialog.noEnergyCallback = object : Runnable {
            override fun run() {
                showBuyDialog(0)
            }
        }
    }

    /**
     * Below 1580 passed levels this opens the PasscodeDialog for the next level (passed count +
     * 1). At 1580 or more it shows the coming-soon message over the level button. The close
     * listener refreshes the columns and then runs the optional callback.
     */
    fun openLevelDialog(callback: Runnable?) {
        val count = GameSettings.getInstance().settings.passLevels.value
        if (count < 1580) {
            val nextCount = count + 1
            val closeListener = Runnable {
                refreshButtons()
                callback?.run()
            }

            // If a PasscodeDialog is already on stage it is shown and brought to the front instead
            // of building a second one. In that case closeListener is not attached, so the
            // callback passed here does not run from this call.
            val dialog = GameHolder.getStage().getDialog(PasscodeDialog::class.java) as PasscodeDialog?
            if (dialog != null) {
                dialog.setVisible(true)
                dialog.toFront()
            } else {
                (PasscodeDialog(nextCount).build() as PasscodeDialog).setCloseCallback(closeListener)
            }
        } else {
            val levelGroup = layout.actorA as Group
            // The message is placed at the level group's horizontal centre, 80 units up inside the
            // group, converted to stage coordinates.
            val overlayLabel = levelGroup.localToStageCoordinates(Vector2(levelGroup.width / 2, 80f))

            EffectLauncher.show(2, LocalizedStrings.get("vstring/msg_coming_soon"),
                    overlayLabel.x,
                    overlayLabel.y)
        }

    }

    /**
     * Reads mergePage.board.model.level, so mergePage must already be loaded or the lateinit
     * access throws. Closing the dialog refreshes only the island button.
     */
    fun showSelectRoomDialog() {
        val select = SelectRoomDialog()
        select.ui = ShopButtonHolder()
        select.itemHeight = 0f
        select.view = this
        select.stage = stage
        select.chapterOffset = mergePage.board.model.level
        select.setCloseCallback(object : Runnable {
            override fun run() {
                islandBtn.refresh()
            }
        })


        select.build()
    }


    /**
     * Aligns the top group, both columns, the profile group and the bottom button group to the
     * stage, each with its own alignment code.
     */
    override fun postProcessUI() {
        val panel = layout
        val top = panel.actorF as Group
        val vs = stage
        ActorUtils.alignToStage(top, vs, 2)
        ActorUtils.alignToStage(panel.fourthGroup, vs, 10)
        ActorUtils.alignToStage(panel.actorD as Group, vs, 18)
        ActorUtils.alignToStage(panel.actorC as Group, vs, 2)
        ActorUtils.alignToStage(panel.secondGroup, vs, 4)
    }

    //----------------------actions start--------------------------------------------------------------

    /**重置上局的合并状态*/
    internal inner class ResetMergeStateStep : GuardedAction() {

        override fun isAllowed(): Boolean {
            return true
        }

        /**
         * Runs MergeHelper's init before any other step and moves straight on, since isAllowed is
         * always true.
         */
        override fun performAction(map: Map<String, Any?>?, navigator: ActionQueue?) {
            MergeHelper.getInstance().init()
            navigator!!.next(map)
        }

    }

    /**检测版本新奖励*/
    internal inner class NewVersionRewardStep : DialogGuardedAction() {
        /**
         * Closing the version reward dialog restacks the columns.
         */
        override fun onClose() {
            refreshButtons()
        }

        /**
         * Needs at least one passed level and two known versions that differ. The new version is
         * stored and flushed inside this check, so the reward is offered once per version change.
         */
        override fun isAllowed(): Boolean {
            val lastVersion = GameSettings.getInstance().settings.gameVersion.value
            val curVersion = (LorroLix.platformService as PlatformService).getVersion()

            if (GameSettings.getInstance().settings.passLevels.value > 0 && lastVersion != null && curVersion != null
                    && lastVersion != curVersion) {
                val st = GameSettings.getInstance().settings.gameVersion
                st.setValue(curVersion)
                st.flush()

                return true
            }
            return false
        }

        override fun getDialog(): EUIDialog {
            val awards = RewardRegistry.getInstance().getRewards(RewardConfigType.update_new_version_reward)
            val dialog = CommonRewardDialog().build() as CommonRewardDialog
            dialog.setTitle(LocalizedStrings.get("vstring/title_new_version_reward"))
            dialog.setRewards(awards as List<RewardItem2>)
            return dialog
        }

    }

    /**检测第一次登录新奖励*/
    internal inner class FirstLoginRewardStep : DialogGuardedAction() {
        /**
         * The first-login flag is cleared on close, so the reward dialog shows only while the flag
         * is true.
         */
        override fun onClose() {
            refreshButtons()

            //清除标志
            GameUtils.putSettingBool("first_login_reward", false, true)
        }

        override fun isAllowed(): Boolean {
            return GameUtils.getSettingBool("first_login_reward", false)
        }

        override fun getDialog(): EUIDialog {
            val awards = RewardRegistry.getInstance().getRewards(RewardConfigType.first_login_reward)
            val dialog = CommonRewardDialog().build() as CommonRewardDialog
            dialog.setTitle(LocalizedStrings.get("vstring/title_first_login_reward"))
            dialog.setRewards(awards as List<RewardItem2>)
            return dialog
        }
    }

    /**vip日奖励：每天弹出一次*/
    internal inner class VipDailyRewardStep : DialogGuardedAction() {
        /**
         * On close, today's date is stored in the VIP manager's format as the last VIP reward
         * date.
         */
        override fun onClose() {
            refreshButtons()
            val manager = VipManager.getInstance()
            val date = manager.dateFormat.format(TimeUtil.currentDate())
            manager.settings.putString("vipRewardDate", date, true)
        }

        /**
         * True only for vip flag 1 when no date is stored, the stored date is blank, or more than
         * 86400000 ms (24 h) have passed since it. Example: a date parsed to 30 h ago gives true.
         * A parse error is printed and leaves the result false.
         */
        override fun isAllowed(): Boolean {
            VipManager.getInstance()
            val level = VipManager.getVipFlag()
            var result = false
            if (level == 1) {
                val manager = VipManager.getInstance()
                try {
                    val date = manager.settings.getString("vipRewardDate", null)
                    if (date != null && "" != date.trim()) {
                        val time = manager.dateFormat.parse(date).time
                        if (TimeUtil.currentDate().time - time <= 86400000L) {
                            return result
                        }
                    }
                    result = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return result
        }

        override fun getDialog(): EUIDialog {
            val awards = RewardRegistry.getInstance().getRewards(RewardConfigType.vip_daily_reward)
            val dialog = CommonRewardDialog().build() as CommonRewardDialog
            dialog.setTitle(LocalizedStrings.get("vvip/vip_daily_reward"))
            dialog.setRewards(awards as List<RewardItem2>)
            return dialog
        }
    }

    /**每日奖励*/
    internal inner class DailyRewardStep : DialogGuardedAction() {
        /**
         * On close it stamps the reward time, sets first_reward_cash, removes daily_reward_cash,
         * and reports a login event to TaskManager.
         */
        override fun onClose() {
            refreshButtons()
            GameUtils.putSettingLong(false, "last_reward_timestamp", TimeUtil.now())
            GameUtils.putSettingBool("first_reward_cash", true, false)
            SettingsStore.getStore("_gameSetting").remove("daily_reward_cash", false)
            //任务监听，登录执行
            TaskManager.getInstance().onEvent("login", null)

        }

        /**
         * Shows when at least 72000000 ms (20 h) have passed since the last stamp and
         * daily_reward_cash is 0. A missing stamp reads as 0, so it passes.
         */
        override fun isAllowed(): Boolean {
            val dailyRewardNew = SettingsStore.getStore("_gameSetting").getInt(0, "daily_reward_cash")
            val lastReward = SettingsStore.getStore("_gameSetting").getLong(0L, "last_reward_timestamp")
            return TimeUtil.now() - lastReward >= 72000000L && dailyRewardNew == 0
        }

        override fun getDialog(): EUIDialog {
            val dailyReward = CommonRewardDialog().build() as CommonRewardDialog
            dailyReward.setTitle(LocalizedStrings.get("vstring/title_daily_reward"))
            val dailyRewards = ArrayList<RewardItem2>()
            val avaCash = GameSettings.getInstance().settings.cash.value
            ButtonSound.getInstance()
            val unit = ButtonSound.getBaseCash()
            //现金越多，奖励越少
            val baseCash = if (avaCash >= 100L * unit) {
                0L
            } else if (avaCash >= 50L * unit) {
                unit * 2L
            } else if (avaCash >= 20L * unit) {
                unit * 3L
            } else {
                unit * 5L
            }
            if (baseCash > 0L) {
                dailyRewards.add(RewardItem2(RewardType.cash, baseCash))
            }
            dailyRewards.add(RewardItem2(RewardType.ticket, 3L))
            dailyRewards.add(RewardItem2(RewardType.dailyTicket, 3L))
            dailyReward.setRewards(dailyRewards)
            return dailyReward
        }
    }

    /**关卡升级礼包*/
    internal inner class LevelUpgradePackStep : DialogGuardedAction() {
        /**
         * On close the value levelForCost returns for the passed level count is stored in grade,
         * then the columns are restacked.
         */
        override fun onClose() {
            val curlevel = GameSettings.getInstance().settings.passLevels.value
            val curPrice = UpgradeConfig.getInstance().levelForCost(curlevel)
            val setting = GameSettings.getInstance().settings.grade
            setting.value = curPrice
            setting.save()
            setting.flush()
            refreshButtons()
        }

        override fun isAllowed(): Boolean {
            UpgradeConfig.getInstance()
            return UpgradeConfig.canAffordNext()
        }

        override fun getDialog(): EUIDialog {
            return PackRewardDialog().build() as PackRewardDialog
        }
    }

    /**weekly_star奖励 */
    internal inner class WeeklyStarRewardStep : ChainHandler() {
        /**
         * The three weekly steps share one shape: skip when weeklyFlag is 1, else take the first
         * stored entry and show its reward if its ranking matches the reward table. Every branch
         * calls next exactly once, on close when a dialog is shown, so the queue never stalls or
         * runs ahead.
         */
        override fun handle(map: Map<String, Any?>?, navigator: ActionQueue?) {
            if (GameSettings.getInstance().settings.weeklyFlag.value == 1) {
                navigator!!.next(map)
                return
            }
            val dialogs = WeeklyRewards.getInstance().loadWeeklyInfo("weekly_star_json")
            if (dialogs != null && dialogs.size > 0) {
                val undoDialog = dialogs.removeAt(0)
                val weeklyUI = WeeklyRewards.getInstance()
                val rankRange = WeeklyRewards.findRewardsForValue(undoDialog.ranking, weeklyUI.starRewards)
                if (rankRange != null && !rankRange.isEmpty()) {
                    (WeeklyRewardDialog(undoDialog, 1, rankRange).build() as WeeklyRewardDialog).setCloseCallback(object : Runnable {
                        override fun run() {
                            // Closing marks the entry rewarded with type 1, then removes the whole
                            // stored weekly_star_json key and not only the shown entry, restacks
                            // the columns and advances the queue.
                            ApiConfig.weeklyService.setRewarded(1, undoDialog.id, null)
                            val prefs = WeeklyRewards.getInstance().store
                            prefs.remove("weekly_star_json", false)
                            prefs.flush()
                            refreshButtons()
                            navigator!!.next(map)
                        }
                    })
                } else {
                    navigator!!.next(map)
                }
            } else {
                navigator!!.next(map)
            }
        }
    }

    /**weekly_pk奖励*/
    internal inner class WeeklyPkRewardStep : ChainHandler() {
        override fun handle(map: Map<String, Any?>?, navigator: ActionQueue?) {
            if (GameSettings.getInstance().settings.weeklyFlag.value == 1) {
                navigator!!.next(map)
                return
            }
            val dialogs = WeeklyRewards.getInstance().loadWeeklyInfo("weekly_pk_json")
            if (dialogs != null && dialogs.size > 0) {
                val undoDialog = dialogs.removeAt(0)
                val weeklyUI = WeeklyRewards.getInstance()
                val rankRange = WeeklyRewards.findRewardsForValue(undoDialog.ranking, weeklyUI.pkRewards)
                if (rankRange != null && !rankRange.isEmpty()) {
                    (WeeklyRewardDialog(undoDialog, 2, rankRange).build() as WeeklyRewardDialog).setCloseCallback(object : Runnable {
                        override fun run() {
                            // Same as the star step with type 2 and the pk reward table, clearing
                            // weekly_pk_json on close.
                            ApiConfig.weeklyService.setRewarded(2, undoDialog.id, null)
                            val prefs = WeeklyRewards.getInstance().store
                            prefs.remove("weekly_pk_json", false)
                            prefs.flush()
                            refreshButtons()
                            navigator!!.next(map)
                        }
                    })

                } else {
                    navigator!!.next(map)
                }
            } else {
                navigator!!.next(map)
            }
        }
    }

    /**weekly_dash奖励*/
    internal inner class WeeklyDashRewardStep : ChainHandler() {
        override fun handle(map: Map<String, Any?>?, navigator: ActionQueue?) {
            if (GameSettings.getInstance().settings.weeklyFlag.value == 1) {
                navigator!!.next(map)
                return
            }
            val dialogs = WeeklyRewards.getInstance().loadWeeklyInfo("weekly_dash_json")
            if (dialogs != null && dialogs.size > 0) {
                val undoDialog = dialogs.removeAt(0)
                val weeklyUI = WeeklyRewards.getInstance()
                val rankRange = WeeklyRewards.findRewardsForValue(undoDialog.ranking, weeklyUI.dashRewards)
                if (rankRange != null && !rankRange.isEmpty()) {
                    (WeeklyRewardDialog(undoDialog, 3, rankRange).build() as WeeklyRewardDialog).setCloseCallback(object : Runnable {
                        override fun run() {
                            // Same as the star step with type 3 and the dash reward table,
                            // clearing weekly_dash_json on close.
                            ApiConfig.weeklyService.setRewarded(3, undoDialog.id, null)
                            val prefs = WeeklyRewards.getInstance().store
                            prefs.remove("weekly_dash_json", false)
                            prefs.flush()
                            refreshButtons()
                            navigator!!.next(map)
                        }
                    })

                } else {
                    navigator!!.next(map)
                }
            } else {
                navigator!!.next(map)
            }
        }
    }

    /**pony race活动开始弹窗，至少间隔5分钟*/
    internal inner class PonyStartStep : DialogGuardedAction() {
        /**
         * Needs API 16 or newer, not a new day, and at least 300000 ms (5 minutes) since
         * lastPonyStartTime.
         */
        override fun isAllowed(): Boolean {
            RaceManager.getInstance()
            return RaceManager.isApiLevelAtLeast16() && !RaceManager.getInstance().isNewDay()
                    && TimeUtil.now() - lastPonyStartTime >= 300000L
        }

        override fun getDialog(): EUIDialog {
            // The time is stamped when the dialog is built, so the 5-minute gap runs from showing
            // it, not from closing it.
            lastPonyStartTime = TimeUtil.now()
            return PonyStartDialog().build() as PonyStartDialog
        }
    }

    /**pony race活动进行中弹窗*/
    internal inner class PonyMainStep : DialogGuardedAction() {
        override fun onClose() {
            refreshButtons()
        }

        override fun isAllowed(): Boolean {
            RaceManager.getInstance()
            // Needs API 16 or newer, a new day and a race that is not full, then any of: 5 or more
            // held levels, held plus added levels reaching 15, or no cooldown left. Example: held
            // 3 and added 12 gives min(15, 15) = 15, so the dialog shows.
            if (RaceManager.isApiLevelAtLeast16() && RaceManager.getInstance().isNewDay() && !RaceManager.getInstance().isFull()) {
                val data = RaceManager.getInstance().data.currentStage()
                val holdTickets = data.levels.value
                if (holdTickets >= 5 || Math.min(data.addLevels.value + holdTickets, 15) >= 15
                        || RaceManager.getInstance().remainingCooldown() <= 0L) {
                    return true
                }
            }

            return false
        }

        override fun getDialog(): EUIDialog {
            return PonyMainDialog(false).build() as PonyMainDialog
        }

    }

    /**通行证活动结束弹窗*/
    internal inner class SeasonPassStep : DialogGuardedAction() {
        override fun isAllowed(): Boolean {
            // Shown only while in a pass whose remaining time has reached 0 or less.
            return PassManager.getInstance().isInPass() && PassManager.getInstance().getRemainingTime() <= 0L
        }

        override fun getDialog(): EUIDialog {
            return PassDialog().build() as PassDialog
        }
    }

    /**连胜活动弹窗，只弹一次*/
    internal inner class WinStreakStep : DialogGuardedAction() {
        override fun isAllowed(): Boolean {
            // Shown once: onClose sets winstreak_opened, and this check needs it false.
            return app.booster.ui.WinStreak.isUnlocked() && !GameUtils.getSettingBool("winstreak_opened", false)
        }

        override fun onClose() {
            GameUtils.putSettingBool("winstreak_opened", true, true)
        }

        override fun getDialog(): EUIDialog {
            val rewardDialog = WinStreakStartDialog().build() as WinStreakStartDialog

            // Confirming opens the level dialog with this dialog's close callback and runs onClose
            // directly, so the once-only flag is set on this path as well.
            rewardDialog.onConfirm = Runnable {
                openLevelDialog(rewardDialog.closeCallback)
                onClose()
            }
            return rewardDialog
        }
    }

    /**超值礼包弹窗*/
    internal inner class OncePackOfferStep : DialogGuardedAction() {
        override fun isAllowed(): Boolean {
            VipManager.getInstance()
            val data = GameSettings.getInstance().settings
            // Needs beginnerPack exactly 0, at least 10 passed levels, and 1200000 ms (20 minutes)
            // since lastShowBuyDialogTime. This step, the discount pack and the VIP offer all read
            // and write that one key, so closing any of them restarts the wait for all three.
            if (data.beginnerPack.value == 0 && data.passLevels.value >= 10) {
                val last = SettingsStore.getStore("_gameSetting").getLong(0L, "lastShowBuyDialogTime")
                if (TimeUtil.now() - last >= 1200000L) {
                    return true
                }
            }
            return false
        }

        override fun onClose() {
            refreshButtons()
            GameUtils.putSettingLong(true, "lastShowBuyDialogTime", TimeUtil.now())
        }

        override fun getDialog(): EUIDialog {
            return BuyOncePackDialog().build() as BuyOncePackDialog
        }

    }

    /**折扣礼包弹窗*/
    internal inner class DiscountPackOfferStep : DialogGuardedAction() {
        override fun isAllowed(): Boolean {
            VipManager.getInstance()
            // Needs 15 passed levels and the shared 20-minute gap on lastShowBuyDialogTime.
            if (GameSettings.getInstance().settings.passLevels.value >= 15) {
                val last = SettingsStore.getStore("_gameSetting").getLong(0L, "lastShowBuyDialogTime")
                if (TimeUtil.now() - last >= 1200000L) {
                    return true
                }
            }
            return false
        }

        override fun onClose() {
            refreshButtons()
            GameUtils.putSettingLong(true, "lastShowBuyDialogTime", TimeUtil.now())
        }

        override fun getDialog(): EUIDialog {
            return BuyDiscountPackDialog().build() as BuyDiscountPackDialog
        }
    }

    /**VIP订阅弹窗*/
    internal inner class VipOfferStep : DialogGuardedAction() {
        override fun isAllowed(): Boolean {
            VipManager.getInstance()
            // Needs vip flag 0, 50 passed levels and the shared 20-minute gap. Its onClose stamps
            // the time but does not restack the columns.
            if (VipManager.getVipFlag() == 0 && GameSettings.getInstance().settings.passLevels.value >= 50) {
                GameHolder.get()
                val last = SettingsStore.getStore("_gameSetting").getLong(0L, "lastShowBuyDialogTime")
                if (TimeUtil.now() - last >= 1200000L) {
                    return true
                }
            }
            return false
        }

        override fun onClose() {
            GameUtils.putSettingLong(true, "lastShowBuyDialogTime", TimeUtil.now())
        }

        override fun getDialog(): EUIDialog {
            return BuyVipDialog(0).build() as BuyVipDialog
        }
    }

    /**页面之合并*/
    internal inner class GoMergeStep : GuardedAction() {
        override fun isAllowed(): Boolean {
            return true
        }

        /**
         * Adds ShowMergePageStep as an actor action on the merge page, so it runs in that page's
         * act loop, and moves the queue on at once without waiting for it.
         */
        override fun performAction(map: Map<String, Any?>?, navigator: ActionQueue?) {
            val page = mergePage
            page.addAction(app.shop.ShowMergePageStep())
            navigator!!.next(map)
        }
    }

    /**新手引导*/
    internal inner class GuideStep : GuardedAction() {
        override fun isAllowed(): Boolean {
            return true
        }

        /**
         * Clears the newStart data and turns touch back on, then starts the first guide that
         * exists: guide_main_ followed by the player level, then guide_for_merge, then
         * guide_for_lottery. Example: level 4 tries guide_main_4 first. If none exists, no guide
         * starts.
         */
        override fun performAction(map: Map<String, Any?>?, navigator: ActionQueue?) {
            GameHolder.get().putData("newStart", false)
            setCanTouch(true)
            val guideId = "guide_main_" + GameSettings.getInstance().settings.getLevel()
            val root = this@MainPage.stage.root

            if (GuideManager.getInstance().findStep(guideId) != null) {
                GuideManager.getInstance().startGuide(guideId, root, null)
            } else if (GuideManager.getInstance().findStep("guide_for_merge") != null) {
                GuideManager.getInstance().startGuide("guide_for_merge", root, null)
            } else if (GuideManager.getInstance().findStep("guide_for_lottery") != null) {
                GuideManager.getInstance().startGuide("guide_for_lottery", root, null)
            }

            navigator!!.next(map)
        }
    }

}
