/*
 * Drives the daily-challenge page: one month of challenge days shown as a seven-column grid of day
 * cards, arrows that move between months within a lower bound and today, and a start button that
 * opens the selected day when tickets remain. initProperties and initUI pick the starting month,
 * and refresh then rebuilds the whole grid from DailyChallengeManager data whenever the month,
 * mode or visibility changes. Selection is shared state: refresh picks a default day,
 * setSelectedDay restyles every card, and the play group shows only while some day is selected. In
 * mode 0 the grid is not rebuilt and only the lock view shows.
 */
package app.shop

import cn.lorrolix.frame.GameHolder
import cn.lorrolix.frame.VScreen
import cn.lorrolix.screens.LLKLevelScreen
import cn.lorrolix.screens.MainScreen

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.scene2d.ui.actors.BaseGroup
import com.lorrolix.common.scene2d.ui.actors.CircleProgressBar
import com.lorrolix.common.scene2d.ui.actors.GrayGroup
import com.lorrolix.common.scene2d.ui.actors.TextImageButton

import app.audio.ButtonSound
import app.rank.view.DailyPageViews
import app.rank.view.ItemCardPanel
import app.reward.DailyTicketItem
import app.reward2.DailyInfoDialog
import app.rank.model.LevelInfo2
import app.rank.model.LevelSet
import app.rank.model.LevelResult
import app.daily.DailyChallengeManager
import app.daily.MonthRanges
import app.daily.NumberFormatter
import app.context.GameSettings
import app.listener.ActionRunnable
import app.battle.ActorLayout
import app.media.GroupCopier
import app.media.ActorUtils
import app.asset.AssetCache
import app.resources.LocalizedStrings
import app.ui.effect.EffectLauncher
import app.barcode.aztec.GameUtils
import app.event.ActorEventUtils

import java.util.ArrayList
import java.util.Calendar

class DailyPage(screen: VScreen) : BasePanel(screen) {
    /**
     * 0 shows the lock view and makes refresh return at once; 1 shows the normal and play groups.
     */
    @JvmField var mode: Int = 0
    var ui: DailyPageViews = DailyPageViews()
    /**
     * Lower navigation bound: the left arrow shows only while compareDates(currentDate, minDate)
     * is positive.
     */
    lateinit var minDate: Calendar
    /**
     * Upper navigation bound: the right arrow shows only while compareDates(currentDate, maxDate)
     * is negative.
     */
    lateinit var maxDate: Calendar
    /**
     * A day inside the month being shown; the arrows shift it by one Calendar month, and refresh
     * reads its month.
     */
    @JvmField var currentDate: Calendar? = null
    var currentChallenge: LevelInfo2? = null
    /**
     * Month data from buildMonth, replaced on every refresh; its levels become the day cards.
     */
    lateinit var challengeData: LevelSet
    /**
     * Created in initUI; refresh and bindListeners dereference it with !!, so either one throws if
     * it runs before this is set.
     */
    var progressPanel: DailyTicketItem? = null
    /**
     * Id of the selected day, 0 when none; refresh resets it and may then pick a default.
     */
    @JvmField var selectedDay: Int = 0
    /**
     * Rebuilt from scratch on each refresh, one card per level in challengeData.
     */
    lateinit var dayItems: ArrayList<DayItem>

    /**
     * One day card, built from the challengeDayItem template, holding its level result, a circular
     * star-progress bar and its named sub-views.
     */
    inner class DayItem : BaseGroup() {
        lateinit var day: LevelResult
        lateinit var progressBar: CircleProgressBar
        lateinit var views: ItemCardPanel

        // Hides all six toggled views first so each call starts clean, then picks a look. A
        // positive score leaves them all hidden with a light gray number, and a completed day
        // shows only the star. Otherwise the progress ring shows: selected cards add the selection
        // background and info group in white, and unselected ones show the cash group in gray with
        // a colored ring.
        fun refreshStyle(selected: Boolean) {
            views.secondGroup.setVisible(false)
            views.secondImage.setVisible(false)
            views.firstImage.setVisible(false)
            views.thirdImage.setVisible(false)
            views.thirdGroup.setVisible(false)
            views.firstGroup.setVisible(false)
            val currentDay = day
            val score = currentDay.score
            if (score > 0) {
                views.thirdLabel.setColor(Color.LIGHT_GRAY)
                return
            }
            if (score <= 0) {
                views.thirdLabel.setColor(Color.GRAY)
                if (currentDay.isCompleted) {
                    views.thirdImage.setVisible(true)
                    // On completed cards the star replaces the day number.
                    views.thirdLabel.setVisible(false)
                    views.firstImage.setVisible(false)
                    return
                }
                currentDay.stars
                views.firstImage.setVisible(selected)
                views.secondGroup.setVisible(true)
                views.secondImage.setVisible(true)
                if (selected) {
                    views.thirdLabel.setColor(Color.WHITE)
                    progressBar.setColor(Color.WHITE)
                    views.thirdGroup.setVisible(true)
                    views.secondImage.setColor(ActorUtils.parseColor("255,255,255,0.5"))
                    return
                }
                views.firstGroup.setVisible(true)
                views.thirdLabel.setColor(Color.GRAY)
                progressBar.setColor(ActorUtils.parseColor("46,133,236,1.0"))
                views.secondImage.setColor(ActorUtils.parseColor("134,142,153,0.5"))
            }
        }
    }

    /**
     * Wires every button; it dereferences progressPanel with !!, so it must run after initUI has
     * created it.
     */
    override fun bindListeners() {
        val binding = ui
        binding.leftButton.addListener(object : ClickListener() {
            override fun clicked(inputEvent: InputEvent, f: Float, f2: Float) {
                ButtonSound.play()
                val calendar = currentDate
                // Calendar field 2 is MONTH, so this steps one month back; currentDate must
                // already be set.
                calendar!!.add(2, -1)
                refresh()
            }
        })
        binding.rightButton.addListener(object : ClickListener() {
            override fun clicked(inputEvent: InputEvent, f: Float, f2: Float) {
                ButtonSound.play()
                val calendar = currentDate
                // Steps one month forward; refresh hides this arrow once the upper bound is
                // reached.
                calendar!!.add(2, 1)
                refresh()
            }
        })
        binding.startDailyButton.addListener(object : ActorGestureListener() {
            override fun longPress(actor: Actor, f: Float, f2: Float): Boolean {
                // Opens LLKLevelScreen only while VGame.debug is set, but always consumes the long
                // press.
                if (cn.lorrolix.frame.VGame.debug) {
                    GameHolder.get().goScreen(LLKLevelScreen::class.java)
                }
                return true
            }

            override fun tap(inputEvent: InputEvent, f: Float, f2: Float, i: Int, i2: Int) {
                ButtonSound.play()
                // With at least one daily ticket the selected day starts; with none, the info
                // dialog opens instead.
                if (GameSettings.getInstance().settings.dailyTickets.value > 0) {
                    val instance = DailyChallengeManager.getInstance()
                    // currentChallenge is set by refresh, so this relies on refresh having run.
                    val width = currentChallenge!!.width
                    val height = currentChallenge!!.height
                    val selectedDay = selectedDay
                    val dateKey = DailyChallengeManager.dateKey(width, height, selectedDay)
                    val _daily_date_selected = instance.loadSelectedDays() ?: ArrayList<String>()
                    // Removing before adding keeps the key only once and moves it to the end of
                    // the saved list, e.g. [a, k, b] becomes [a, b, k].
                    _daily_date_selected.remove(dateKey)
                    _daily_date_selected.add(dateKey)
                    instance.saveSelectedDays(_daily_date_selected)
                    DailyChallengeManager.showDailyDialog(currentChallenge!!.width, currentChallenge!!.height, selectedDay, ActionRunnable(this@DailyPage))
                    return
                }
                // The close callback refreshes the main page buttons; the cast there requires the
                // page to sit on a MainScreen.
                val dailyInfoDialog = DailyInfoDialog().build() as DailyInfoDialog
                dailyInfoDialog.setCloseCallback(object : Runnable {
                    override fun run() {
                        (screen as MainScreen).getMainPage().refreshButtons()
                    }
                })
            }
        })
        binding.cupsButton.addListener(object : ClickListener() {
            override fun clicked(inputEvent: InputEvent, f: Float, f2: Float) {
                ButtonSound.play()
                (screen as MainScreen).showCupsDialog(null)
            }
        })
        // Tapping the ticket panel opens the same info dialog as startDaily's no-ticket path.
        progressPanel!!.addListener(object : ClickListener() {
            override fun clicked(inputEvent: InputEvent, f: Float, f2: Float) {
                ButtonSound.play()
                val dailyInfoDialog = DailyInfoDialog().build() as DailyInfoDialog
                dailyInfoDialog.setCloseCallback(object : Runnable {
                    override fun run() {
                        (screen as MainScreen).getMainPage().refreshButtons()
                    }
                })
            }
        })
        binding.lockGroup.addListener(object : ClickListener() {
            override fun clicked(inputEvent: InputEvent, f: Float, f2: Float) {
                ButtonSound.play()
                // Plays the response animation on the lock group, then pops the same unlock
                // message as lockInfoLabel at the group's stage center.
                ActorEventUtils.play(ui.lockGroup, "common/ActorResponse")
                val format2 = LocalizedStrings.format2("vstring/msg_unlock_level", 21)
                val e1 = ActorUtils.getStageCenter(ui.lockGroup)
                EffectLauncher.show(2, format2, e1.x, e1.y)
            }
        })
    }

    /**
     * Copies the page layout from daily_page.xml into this group, then binds named actors into ui;
     * names must match the layout exactly, including normalGrouop.
     */
    override fun bindUI() {
        GroupCopier.copyGroupFromSource(this, "ui/page/daily_page.xml")
        val binding = ui
        binding.countLabel = findActor<Label>("countLabel")
        binding.timeLabel = findActor<Label>("timeLabel")
        binding.lockInfoLabel = findActor<Label>("lblLockInfo")
        binding.bottomGroup = findActor<Group>("bottomGroup")
        binding.centerGroup = findActor<Group>("centerGroup")
        binding.contentGroup = findActor<Group>("contentGroup")
        binding.dailyTicketGroup = findActor<Group>("dailyTicketGroup")
        val dayGroup = findActor<Group>("dayGroup")
        binding.lockGroup = findActor<Group>("lockGroup")
        binding.normalGroup = findActor<Group>("normalGrouop")
        binding.playGroup = findActor<Group>("playGroup")
        binding.topGroup = findActor<Group>("topGroup")
        findActor<Image>("bg")
        binding.tagNewGuess = findActor<Image>("tagNewGuess")
        binding.cupsButton = findActor<ImageButton>("cups")
        binding.leftButton = findActor<ImageButton>("left")
        binding.rightButton = findActor<ImageButton>("right")
        binding.startDailyButton = findActor<TextImageButton>("startDaily")
    }

    /**
     * Hides the four mode-dependent views, then shows the set for mode 0 or 1; any other value
     * leaves all four hidden.
     */
    fun setMode(mode: Int) {
        this.mode = mode
        val binding = ui
        binding.normalGroup.setVisible(false)
        binding.lockGroup.setVisible(false)
        binding.playGroup.setVisible(false)
        binding.lockInfoLabel.setVisible(false)
        if (mode == 0) {
            binding.lockGroup.setVisible(true)
            binding.lockInfoLabel.setVisible(true)
        } else if (mode == 1) {
            binding.normalGroup.setVisible(true)
            binding.playGroup.setVisible(true)
        }
    }

    /**
     * Rebuilds the page for currentDate's month: arrow visibility, labels, one card per level, a
     * default selection, the grid, and the play, ticket and new-tag states. It needs currentDate,
     * minDate, maxDate and progressPanel to be set, and in mode 0 it returns before touching
     * anything.
     */
    fun refresh() {
        if (mode == 0) {
            return
        }
        // Clearing the selection first means a month with no resolvable day ends with nothing
        // selected and the play group hidden.
        selectedDay = 0
        val binding = ui
        binding.leftButton.setVisible(false)
        binding.rightButton.setVisible(false)
        if (DailyChallengeManager.compareDates(currentDate, minDate) > 0) {
            binding.leftButton.setVisible(true)
        }
        if (DailyChallengeManager.compareDates(currentDate, maxDate) < 0) {
            binding.rightButton.setVisible(true)
        }
        currentChallenge = MonthRanges.ofCalendar(currentDate!!)
        challengeData = DailyChallengeManager.getInstance().buildMonth(currentChallenge!!)
        binding.timeLabel.setText(currentChallenge!!.name + " ~ " + currentChallenge!!.title)
        // Shows the completed count over the month's timeLimit, e.g. 7 completed with a timeLimit
        // of 30 reads "7/30".
        binding.countLabel.setText(challengeData.countCompleted().toString() + "/" + currentChallenge!!.timeLimit)
        dayItems = ArrayList<DayItem>()
        for (result in challengeData.levels) {
            val dayItem = DayItem()
            dayItem.day = result
            // The template must be copied before the findActor lookups below, which search the
            // card's new children.
            GroupCopier.copyGroup(dayItem, "challengeDayItem")
            val panel = ItemCardPanel()
            dayItem.views = panel
            val currentDay = result
            panel.firstLabel = dayItem.findActor<Label>("cashLabel")
            panel.secondLabel = dayItem.findActor<Label>("infoLabel")
            panel.thirdLabel = dayItem.findActor<Label>("numLabel")
            panel.firstGroup = dayItem.findActor<Group>("cashGroup")
            panel.secondGroup = dayItem.findActor<Group>("circleProgressGroup")
            panel.thirdGroup = dayItem.findActor<Group>("infoGroup")
            panel.firstImage = dayItem.findActor<Image>("currSelectBg")
            panel.secondImage = dayItem.findActor<Image>("progressBg")
            panel.thirdImage = dayItem.findActor<Image>("star")
            dayItem.views.thirdLabel.setText(currentDay.id)
            ButtonSound.getInstance()
            // Each card shows twice the base cash, passed through NumberFormatter.abbreviate.
            dayItem.views.firstLabel.setText(NumberFormatter.abbreviate(7, ButtonSound.getBaseCash() * 2L))
            dayItem.progressBar = CircleProgressBar(AssetCache.getInstance().textureCache.getRegion("core/circleProgressBar"))
            // The ring is sized to its host group so it fills the circleProgressGroup slot.
            dayItem.progressBar.setSize(dayItem.views.secondGroup.width, dayItem.views.secondGroup.height)
            dayItem.views.secondGroup.addActor(dayItem.progressBar)
            // Stars out of five as a fraction, e.g. 3 stars gives 0.6 and the label reads "3/5".
            dayItem.progressBar.setPercent((currentDay.stars * 1.0f) / 5.0f)
            dayItem.progressBar.setColor(Color.WHITE)
            dayItem.views.secondLabel.setText(currentDay.stars.toString() + "/5")
            // Every card starts unselected; setSelectedDay later restyles the chosen one.
            dayItem.refreshStyle(false)
            dayItems.add(dayItem)
            dayItem.addListener(ItemUnlockListener(this, dayItem))
        }
        // Once the current day is completed, fall back to the latest unplayed, unfinished day.
        val starTotal = challengeData.starTotal
        // starTotal is used as a day id. If that day is missing, the result is 0; if it is not
        // completed, it stays; otherwise the scan below runs. Example: starTotal 12, day 12
        // completed and a last level id of 30 checks 30, 29, … and stops at the first day with
        // score <= 0 that is not completed, say 25. If no day qualifies down to 1, the result is
        // 0.
        var resolveCurrentDay = starTotal
        val startDay = challengeData.findLevel(starTotal)
        if (startDay != null) {
            if (startDay.isCompleted) {
                val levels = challengeData.levels
                // The scan starts from the id of the last level in the list, not from the list
                // size.
                val currentDay = if (levels != null && !levels.isEmpty()) levels[levels.size - 1].id else 0
                if (currentDay > 0) {
                    var cursor = currentDay
                    while (true) {
                        if (cursor < 1) {
                            resolveCurrentDay = 0
                            break
                        }
                        val challengeDayData = challengeData.findLevel(cursor)
                        if (challengeDayData != null && challengeDayData.score <= 0 && !challengeDayData.isCompleted) {
                            resolveCurrentDay = challengeDayData.id
                            break
                        }
                        cursor--
                    }
                } else {
                    resolveCurrentDay = 0
                }
            }
        } else {
            resolveCurrentDay = 0
        }
        if (resolveCurrentDay > 0) {
            setSelectedDay(resolveCurrentDay)
        }
        val monthPane: Group = Group()
        // Lays the cards out seven per row in level order; contentGroup is cleared next so the
        // previous month's grid is dropped.
        ActorLayout.layoutGrid(monthPane, 7, 0f, 0f, *dayItems.toTypedArray<Actor>())
        binding.contentGroup.clear()
        binding.contentGroup.addActor(monthPane)
        ActorUtils.centerInParent(monthPane)
        val group3 = binding.playGroup
        val hidePlayButton: Boolean
        // hidePlayButton is true exactly when a day is selected, and true makes the play group
        // visible.
        if (selectedDay > 0) {
            hidePlayButton = true
        } else {
            hidePlayButton = false
        }
        group3.setVisible(hidePlayButton)
        // progressPanel must exist here; initUI creates it before its own refresh call.
        progressPanel!!.refresh()
        // The new-features tag shows only while the _new_features_guess setting is false and the
        // daily challenge is unlocked.
        binding.tagNewGuess.setVisible((!GameUtils.getSettingBool("_new_features_guess", false)) && run {
            DailyChallengeManager.getInstance()
            DailyChallengeManager.isUnlocked()
        })
        (binding.playGroup as GrayGroup).isGray = (GameSettings.getInstance().settings.dailyTickets.value <= 0)
    }

    /**
     * Sets today as the starting month and as the upper bound, and a fixed earliest date as the
     * lower bound.
     */
    override fun initProperties() {
        currentDate = DailyChallengeManager.today()
        DailyChallengeManager.getInstance()
        minDate = DailyChallengeManager.parseDate("20240101")
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND; zeroing them
        // puts the bound at the start of its day.
        minDate.set(11, 0)
        minDate.set(12, 0)
        minDate.set(13, 0)
        minDate.set(14, 0)
        maxDate = DailyChallengeManager.today()
    }

    /**
     * Picks the month to open on, builds the ticket panel and shows the normal view. If the stored
     * dailyChallengeDate day is not playable, that date's month is used as is. Otherwise today's
     * month is used, unless today and every day from 1 through today are all playable, in which
     * case the page rewinds to an earlier month.
     */
    override fun initUI() {
        val instance = DailyChallengeManager.getInstance()
        // A local lower bound, built the same way as minDate in initProperties.
        val minDateValue = DailyChallengeManager.parseDate("20240101")
        minDateValue.set(11, 0)
        minDateValue.set(12, 0)
        minDateValue.set(13, 0)
        minDateValue.set(14, 0)
        var targetDate = DailyChallengeManager.parseDate(
            instance.prefs.getString("dailyChallengeDate", null)
        )
        val targetYear = targetDate.get(1)
        // Calendar months are zero-based, so 1 is added before calling isDayPlayable; get(1) is
        // YEAR and get(5) is DAY_OF_MONTH.
        val targetMonth = targetDate.get(2) + 1
        val targetDay = targetDate.get(5)
        if (instance.isDayPlayable(targetYear, targetMonth, targetDay)) {
            val today = DailyChallengeManager.today()
            val todayYear = today.get(1)
            val todayMonth = today.get(2) + 1
            val todayDay = today.get(5)
            if (!instance.isDayPlayable(todayYear, todayMonth, todayDay)) {
                targetDate = today
            } else {
                var completeCurrentMonth = true
                for (day in 1..todayDay) {
                    if (!instance.isDayPlayable(todayYear, todayMonth, day)) {
                        completeCurrentMonth = false
                        break
                    }
                }
                // With every day so far done, step back to the latest unfinished month.
                targetDate = if (completeCurrentMonth) {
                    val rewindMonth = today
                    rewindMonth.add(2, -1)
                    // Steps back one month at a time while the month is finished and still after
                    // the lower bound; e.g. if the three previous months are finished and the
                    // fourth is not, it stops on the fourth.
                    while (instance.isMonthFinished(rewindMonth.get(1), rewindMonth.get(2) + 1) &&
                        DailyChallengeManager.compareDates(rewindMonth, minDateValue) > 0
                    ) {
                        rewindMonth.add(2, -1)
                    }
                    if (instance.isMonthFinished(rewindMonth.get(1), rewindMonth.get(2) + 1)) {
                        // rewindMonth is the same object as today, which has been moved back, so a
                        // fresh today is fetched when even the stopping month is finished.
                        DailyChallengeManager.today()
                    } else {
                        rewindMonth
                    }
                } else {
                    today
                }
            }
        }
        currentDate = targetDate
        val binding = ui
        binding.lockInfoLabel.setText(LocalizedStrings.format2("vstring/msg_unlock_level", 21))
        // The ticket panel must exist before the refresh below, which calls
        // progressPanel!!.refresh().
        progressPanel = DailyTicketItem(false)
        binding.dailyTicketGroup.addActor(progressPanel as Actor)
        setMode(1)
        refresh()
    }

    /**
     * Pins the top group to the stage's top and the bottom group to its bottom (libGDX Align
     * values 2 and 4), then centers centerGroup vertically between them. For example, a top group
     * at y 900 and a bottom group whose top edge is at 200 put centerGroup's center at 550.
     */
    override fun postProcessUI() {
        val binding = ui
        ActorUtils.alignToStage(binding.topGroup, stage, 2)
        ActorUtils.alignToStage(binding.bottomGroup, stage, 4)
        binding.centerGroup.setY((binding.topGroup.y + binding.bottomGroup.getY(Align.top)) / 2f, 1)
    }

    /**
     * Each time the page is shown, the mode follows the unlock state and the grid is rebuilt, so
     * the selection resets to refresh's default.
     */
    override fun show(map: Map<String, Any?>?) {
        isVisible = true
        DailyChallengeManager.getInstance()
        if (DailyChallengeManager.isUnlocked()) {
            setMode(1)
        } else {
            setMode(0)
        }
        refresh()
    }

    /**
     * Restyles every card, giving the selected look only to the one whose id matches; it leaves
     * play group visibility, which refresh sets, unchanged.
     */
    fun setSelectedDay(day: Int) {
        selectedDay = day
        for (dayItem in dayItems) {
            dayItem.refreshStyle(dayItem.day.id == selectedDay)
        }
    }
}
