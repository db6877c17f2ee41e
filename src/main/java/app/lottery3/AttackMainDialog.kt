/*
 * Builds an attack dialog over a merge level. initUI loads the room layout and shows the user's
 * name and head image. It rebuilds the level's finished elements from its tmx map on a fresh
 * MapLayer and places one attack target panel per finished element. It then draws a random cash
 * value per target, stores their sum in totalCash, makes a weighted pick into luckyValue, keeps
 * the rest in otherValues, and gives each target an AttackClickListener holding this dialog.
 * initUI reads level, multiple, user, ui and mapHolder, so they must be set before it runs;
 * showAttackEffect plays the reveal for one target.
 */
package app.lottery3

import app.audio.ButtonSound
import app.battle.ActorLayout
import app.battle.MergeHelper
import app.battle.MergeMap
import app.battle.SortComparator
import app.barcode.aztec.GameUtils
import app.daily.HeadImageHelper
import app.daily.NumberFormatter
import app.level.MergeLevelData
import app.merge.MapLayer
import app.merge.layer.TileBgLayer
import app.media.ActorUtils
import app.media.GroupCopier
import app.media.ValueUtil
import game.merge.ConfigLoader
import game.merge.ElementType2
import app.grid.GridElement
import app.producer.DiggingCashPopup
import app.producer.SpacerPanel
import app.rank.view.AttackMainViews
import app.resources.LocalizedStrings
import cn.lorrolix.frame.EUIDialog
import cn.lorrolix.restful.entity.SocializeUser
import com.android.billingclient.api.q0_2
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.math.GridPoint2
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.scene2d.ui.actors.SpineActor
import com.google.common.collect.AppUtils
import guide.GuideManager
import kotlin.jvm.internal.MergeGridGeometry

class AttackMainDialog(isCloseOnModalTap: Boolean, isModal: Boolean) : EUIDialog(isCloseOnModalTap, isModal) {
    /**
     * Selects the room layout through MergeHelper.getRoomLayoutPath, the map file and the
     * ConfigLoader config; level 3 reads mapMerge/level_3.tmx.
     */
    @JvmField var level = 0
    /**
     * Shown as "X" followed by the value; the multiplier group is visible only above 1, so 0 or 1
     * hides it.
     */
    @JvmField var multiple = 0
    /**
     * When null, the name label and head image keep their layout defaults.
     */
    @JvmField var user: SocializeUser? = null
    /**
     * Set by initUI to the sum of all drawn target values.
     */
    @JvmField var totalCash = 0
    /**
     * One of the drawn values, chosen in initUI through ValueUtil.pickWeighted.
     */
    @JvmField var luckyValue = 0
    /**
     * The drawn values in drawn order, with exactly one copy of luckyValue taken out.
     */
    lateinit var otherValues: ArrayList<Int>
    lateinit var ui: AttackMainViews
    lateinit var mapHolder: MergeMapGroups
    /**
     * Read from mapHolder.mergeGroup after find has run on the room layout; initUI later
     * dereferences it with !!, so a null here throws.
     */
    @JvmField var mapGroup: Group? = null
    lateinit var mapLayer: MapLayer
    /**
     * The same list object as mapLayer.attackTargets, in the order the finished-element keys were
     * iterated.
     */
    lateinit var attackTargets: ArrayList<SpacerPanel>

    override fun getPageConfigPath(): String {
        return "ui/dialog/lottery/attack_main_dialog.xml"
    }

    override fun initUI() {
        ui.contextProvider = findActor("lblTotalCash")
        ui.labelProvider = findActor("multipleLabel")
        ui.nameProvider = findActor("lblName")

        val cannonGroup = findActor<Group>("cannonGroup")
        ui.infoProvider = findActor("infoGroup")
        ui.executorProvider = findActor("multipleGroup")
        ui.roomProvider = findActor("roomGroup")
        ui.imageProvider = findActor("imgHead")
        ui.buttonProvider = findActor("close")
        ui.spineProvider = findActor("spineCannon")
        // The room layout depends on level; it goes to mapHolder.find before joining roomGroup,
        // and mergeGroup is read only after that call.
        val path = MergeHelper.getRoomLayoutPath(level)
        val actor = GameUtils.getServiceRegistry().loadGroup(path)
        mapHolder.find(actor)
        (ui.roomProvider as Group).addActor(actor)
        mapGroup = mapHolder.mergeGroup as Group?
        (ui.labelProvider as Label).setText("X$multiple")
        (ui.executorProvider as Group).setVisible(multiple > 1)

        user?.let {
            // Name and head image change only when the field passes AppUtils.isNotEmpty; otherwise the layout
            // defaults stay.
            if (AppUtils.isNotEmpty(it.displayName)) {
                (ui.nameProvider as Label).setText(
                    LocalizedStrings.format2("vmerge/title_who_island", it.displayName)
                )
            }
            if (AppUtils.isNotEmpty(it.headPicFileName)) {
                HeadImageHelper.setHeadImage(it.headPicFileName, ui.imageProvider as Image)
            }
        }

        // A new MapLayer is built on each call; its elements list must exist before the cell scan
        // adds to it.
        val state = MapLayer()
        state.elements = ArrayList()
        state.attackTargets = ArrayList()
        val mergeMapPath = "mapMerge/level_$level.tmx"
        // levelData takes its sizes and cell data from the loaded map and keeps the map in
        // tiledMap; the scan below reads cells through getValue.
        val levelData = MergeLevelData()
        levelData.dataMap = HashMap()
        val mergeMap = MergeMap(InternalFileHandleResolver())
        val loadedLevelData = mergeMap.loadLevel(mergeMapPath)
        levelData.level = level
        levelData.sizeX = loadedLevelData.sizeX
        levelData.sizeY = loadedLevelData.sizeY
        levelData.dataMap = loadedLevelData.dataMap
        levelData.tiledMap = loadedLevelData
        val config = ConfigLoader.load(level)
        state.config = config
        // The layer is sized to the whole grid before the tile background and elements are added.
        val mapWidthHeightF = MergeGridGeometry.gridSize(levelData)
        state.setSize(mapWidthHeightF.x, mapWidthHeightF.y)
        state.addActor(TileBgLayer(levelData))

        // Scans every cell row by row; a cell gets an actor only when its finishedElements value
        // passes AppUtils.isNotEmpty and resolves to an element.
        var y = 0
        while (y < levelData.sizeY) {
            var x = 0
            while (x < levelData.sizeX) {
                val type = levelData.getValue(x, y, "finishedElements")
                if (AppUtils.isNotEmpty(type)) {
                    val element = q0_2.l(type, config)
                    if (element != null) {
                        val actor = GridElement(element)
                        // The actor first gets its cell indices, which are read back through
                        // posX/posY to compute the cell origin; the second setPosition moves it
                        // there.
                        actor.setPosition(x, y)
                        val pos = MergeGridGeometry.cellOrigin(levelData, actor.posX, actor.posY)
                        actor.setPosition(pos.x, pos.y)
                        state.addActor(actor)
                        state.elements.add(actor)
                    }
                }
                x++
            }
            y++
        }
        val mapWidthHeightF2 = MergeGridGeometry.gridSize(levelData)
        state.setSize(mapWidthHeightF2.x, mapWidthHeightF2.y)
        // One target per entry of this map, keyed by grid cell; a level with no finished elements
        // gets no targets.
        val finishedElements = MergeHelper.loadFinishedElements(levelData, config, 4)
        val arrayList = ArrayList<SpacerPanel>()
        val positions = finishedElements.keys as Collection<GridPoint2>
        val keys: MutableList<GridPoint2> = ArrayList(positions)
        for (key in keys) {
            val spacerPanel = SpacerPanel()
            GroupCopier.copyGroup(spacerPanel, "AttackTarget")
            arrayList.add(spacerPanel)
            val mapElement = finishedElements[key] as ElementType2
            // Targets start at the cell center and shift by gridType. grid2B moves 80 right and 45
            // down, so a center of (300, 200) becomes (380, 155). grid2T moves 40 right and 45 up,
            // grid4 moves 90 up, and other or null types keep the center.
            val pos2 = MergeGridGeometry.cellCenter(levelData, key.x, key.y)
            val gridType = mapElement.gridType
            if (gridType != null) {
                when (gridType) {
                    "grid2B" -> {
                        pos2.add(80.0f, -45.0f)
                    }

                    "grid2T" -> {
                        pos2.add(40.0f, 45.0f)
                    }

                    "grid4" -> {
                        pos2.add(0.0f, 90.0f)
                    }
                }
            }
            // Align.center puts the panel's center, not its corner, on pos2.
            spacerPanel.setPosition(pos2.x, pos2.y, Align.center)
            state.addActor(spacerPanel)
        }
        state.attackTargets = arrayList
        try {
            // scene2d draws children in list order, so this sort decides which actors draw over
            // others. If it throws, the stack trace is printed and the unsorted order stays.
            state.children.sort(SortComparator(2))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        mapLayer = state
        mapGroup!!.addActor(state)
        ActorUtils.centerInParent(mapLayer)
        attackTargets = state.attackTargets
        val size = attackTargets.size
        val cannonCash = ButtonSound.getBaseCash()
        val values = ArrayList<Int>()
        // Each target draws an inclusive random value from its own band of the base cash B, and
        // neighboring bands share endpoints, so values can tie. With three targets and B = 100,
        // the bands are 100–150, 150–200 and 200–300. Four, five and six targets begin with B–1.2B
        // and 1.2B–1.5B and continue up to 3B, 4B and 5B; any other count draws every value from
        // 1.2B–2B.
        if (size == 3) {
            val value2 = (cannonCash * 1.5).toInt()
            values.add(MathUtils.random(cannonCash.toInt(), value2))
            val value3 = (cannonCash * 2L).toInt()
            values.add(MathUtils.random(value2, value3))
            values.add(MathUtils.random(value3, (cannonCash * 3L).toInt()))
        } else if (size == 4) {
            val value4 = (cannonCash * 1.2).toInt()
            values.add(MathUtils.random(cannonCash.toInt(), value4))
            val value5 = (cannonCash * 1.5).toInt()
            values.add(MathUtils.random(value4, value5))
            val value6 = (cannonCash * 2L).toInt()
            values.add(MathUtils.random(value5, value6))
            values.add(MathUtils.random(value6, (cannonCash * 3L).toInt()))
        } else if (size == 5) {
            val value7 = (cannonCash * 1.2).toInt()
            values.add(MathUtils.random(cannonCash.toInt(), value7))
            val value8 = (cannonCash * 1.5).toInt()
            values.add(MathUtils.random(value7, value8))
            val value9 = (cannonCash * 2L).toInt()
            values.add(MathUtils.random(value8, value9))
            val value10 = (cannonCash * 3L).toInt()
            values.add(MathUtils.random(value9, value10))
            values.add(MathUtils.random(value10, (cannonCash * 4L).toInt()))
        } else if (size == 6) {
            val value11 = (cannonCash * 1.2).toInt()
            values.add(MathUtils.random(cannonCash.toInt(), value11))
            val value12 = (cannonCash * 1.5).toInt()
            values.add(MathUtils.random(value11, value12))
            val value13 = (cannonCash * 2L).toInt()
            values.add(MathUtils.random(value12, value13))
            val value14 = (cannonCash * 3L).toInt()
            values.add(MathUtils.random(value13, value14))
            val value15 = (cannonCash * 4L).toInt()
            values.add(MathUtils.random(value14, value15))
            values.add(MathUtils.random(value15, (cannonCash * 5L).toInt()))
        } else {
            for (i in 0 until size) {
                values.add(MathUtils.random((cannonCash * 1.2).toInt(), (cannonCash * 2).toInt()))
            }
        }
        // The sum becomes totalCash and is the base for the weights below.
        var sum = 0
        val valueIterator: Iterator<*> = values.iterator()
        while (valueIterator.hasNext()) {
            val v = valueIterator.next() as Int
            sum += v
        }
        // each value is weighted by the sum of all the other values
        val weights = HashMap<Int, Int>()
        // Weights are keyed by value, so equal draws share one entry. For 120, 170 and 250 the sum
        // is 540 and the weights are 420, 370 and 290; with one target the only weight is 0.
        for (v in values) {
            weights[v] = sum - v
        }
        totalCash = sum
        luckyValue = ValueUtil.pickWeighted(weights) as Int
        otherValues = ArrayList()
        // Only one copy equal to luckyValue is left out, so otherValues holds size − 1 entries.
        var luckySkipped = false
        // For values 150, 150, 240 with luckyValue 150, otherValues becomes 150, 240.
        for (value in values) {
            if (value != luckyValue || luckySkipped) {
                otherValues.add(value)
            } else {
                luckySkipped = true
            }
        }
        // Targets are named attackTarget_1 upward in list order, and each listener gets this
        // dialog and its own panel.
        var index = 1
        val targetIterator: Iterator<*> = attackTargets.iterator()
        while (targetIterator.hasNext()) {
            val attackTarget = targetIterator.next() as SpacerPanel
            attackTarget.addListener(AttackClickListener(this, attackTarget))
            attackTarget.name = "attackTarget_" + index++
        }
        (ui.contextProvider as Label).setText(NumberFormatter.abbreviate(7, totalCash.toLong()))
        (ui.spineProvider as SpineActor).setAnimation("open", false)
        (ui.spineProvider as SpineActor).addAnimation(0, "idle", true, 0.0f)
    }

    override fun postProcessUI() {
        // Reads buttonProvider and infoProvider, which initUI assigns, so this must run after
        // initUI.
        ActorUtils.alignToStage(ui.buttonProvider as ImageButton, stage, 18)
        ActorUtils.alignToStage(ui.infoProvider as Group, stage, 2)
    }

    override fun afterShow() {
        GuideManager.getInstance().startGuide("guide_for_attack", stage.root, null)
    }

    /**
     * After delay seconds, pops a DiggingCashPopup showing cashValue over the target and hides the
     * target. The popup widens from 0, pulses through 0.9 and 1.2 back to 1, holds for 2 s, then
     * fades, shrinks and removes itself, so it lasts delay + 3.0 s. The target squashes to zero
     * width in 0.2 s and becomes invisible but stays in its parent.
     */
    fun showAttackEffect(attackTarget: SpacerPanel, cashValue: Int, delay: Float) {
        val cashLabel = DiggingCashPopup(cashValue)
        // The popup is added to the stage, not to the target's parent, so the target's center is
        // converted to stage coordinates.
        val localToStageCoordinates = attackTarget.localToStageCoordinates(
            Vector2(
                attackTarget.width / 2.0f,
                attackTarget.height / 2.0f
            )
        )
        cashLabel.setPosition(localToStageCoordinates.x, localToStageCoordinates.y, Align.center)
        stage.addActor(cashLabel)
        // A zero x scale keeps the popup flat until the first scaleTo runs after the delay.
        cashLabel.setScale(0.0f, 1.0f)
        cashLabel.addAction(
            Actions.sequence(
                Actions.delay(delay),
                Actions.scaleTo(1.0f, 1.0f, 0.2f),
                Actions.scaleTo(0.9f, 0.9f, 0.2f),
                Actions.scaleTo(1.2f, 1.2f, 0.2f),
                Actions.scaleTo(1.0f, 1.0f, 0.2f),
                Actions.delay(2.0f),
                Actions.parallel(Actions.alpha(0.0f, 0.2f), Actions.scaleTo(0.0f, 0.0f, 0.2f)),
                Actions.removeActor()
            )
        )
        attackTarget.addAction(
            Actions.sequence(
                Actions.delay(delay),
                Actions.scaleTo(0.0f, 1.0f, 0.2f),
                Actions.visible(false)
            )
        )
    }
}
