/*
 * Runs merge-board item effects. It explodes an element, turns its grade into coins that fly to
 * the cash counter, and spawns reward bubbles. A bubble can be dragged, and when tapped it drops
 * single-item bubbles into empty grid cells. Placement is staged through Scene2D action sequences,
 * so each child bubble is placed later by PlaceBubbleUnitRunnable rather than inside the tap
 * handler.
 */
package level

import app.audio.ButtonSound
import app.barcode.aztec.AztecEncoder
import app.grid.BaseElement
import app.level.LevelEntry
import app.listener.BoardController
import app.listener.MergeBoardGroup
import app.listener.MergePanel
import app.media.AudioManager
import app.producer.RewardBubble
import app.resources.LocalizedStrings
import app.reward.CashItem
import app.ui.effect.EffectLauncher
import app.ui.effect.FlyCash2Effect
import app.ui.effect.FlyEffect
import utils.ArrayEncoder
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.frame.VStage
import cn.lorrolix.screens.MainScreen
import com.android.billingclient.api.StepEndRunnable
import com.badlogic.gdx.math.GridPoint2
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
import util.ObjectSextet
import kotlin.jvm.internal.MergeGridGeometry
import merge.game.PlacementRule

class MergeController {

    /**
     * Every one of these must be assigned before any method runs; reading an unset one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var boardController:BoardController
    lateinit var cloud:MergeBoardGroup
    lateinit var layer: MergePanel
    lateinit var model: BoardState
    lateinit var stage:VStage
    lateinit var boardGroup: Group
    lateinit var effectGroup:Group
    lateinit var overlayGroup:Group
    lateinit var hud:PlacementRule

    /**
     * Plays the cloud explode animation at the element's centre in stage coordinates and removes
     * the element; a null element goes straight to the board refresh.
     */
    fun explodeItem(baseElement:BaseElement?) {
        if (baseElement != null) {
            val localToStageCoordinates = baseElement.localToStageCoordinates(Vector2(baseElement.width / 2.0f, baseElement.height / 2.0f))
            AztecEncoder.addSpineWithAnimation("merge/cloud", "explode", localToStageCoordinates.x, localToStageCoordinates.y, stage)
            baseElement.removeWithAnimation()
        }

        boardController.refresh()
    }

    /**
     * True when the element's centre is within 60 stage units of the centre of cloud.adWrapper.d;
     * e.g. centres (100,100) and (130,140) are 50 apart, so true. The d value must be a Group or
     * the cast throws.
     */
    fun isNearTarget(element:BaseElement):Boolean {
        val localToStageCoordinates = element.localToStageCoordinates(Vector2(element.width/ 2.0f, element.height/ 2.0f))
        val wrapper: ObjectSextet = cloud.adWrapper
        return localToStageCoordinates.dst((wrapper.d as Group).localToStageCoordinates(Vector2((wrapper.d as Group).width/ 2.0f, (wrapper.d as Group).height/ 2.0f)))<=60.0f
    }

    fun mergeItem(element:BaseElement,fromOpen:Int) {
        // Grade is clamped to 1..5 and shifted to a zero-based index, so grade 0 reads
        // coinTiers[0] and grade 9 reads coinTiers[4].
        val value = ScoreTiers.coinTiers[MathUtils.clamp(element.model.grade, 1, 5) - 1].toLong()
        ButtonSound.getInstance()
        val be = ButtonSound.convertCash(value)
        explodeItem(element)
        // Coins fly only when the converted amount is positive.
        if (be>0L) {
            flyCoins(be,element,fromOpen)
        }

        boardController.refresh()
    }

    /**
     * Adds a hidden, zero-scaled reward bubble at the given position, shows it after time seconds
     * and pops it via ProducePulse; the bubble is also appended to model.paths.
     */
    fun addCollectable(time:Float, position:Vector2, prod: LevelEntry) {
        val rewardBubble = RewardBubble(prod)
        rewardBubble.setPosition(position.x,position.y)
        effectGroup.addActor(rewardBubble)
        rewardBubble.isVisible = false
        rewardBubble.scaleX = 0f
        rewardBubble.scaleY = 0f
        rewardBubble.addAction(Actions.sequence(Actions.delay(time), Actions.visible(true), Actions.run(ProducePulse(rewardBubble))))
        rewardBubble.addListener(object : ActorGestureListener(){
            // Dragging moves the bubble by the pan delta.
            override fun pan(event: InputEvent?, x: Float, y: Float, deltaX: Float, deltaY: Float) {
                rewardBubble.moveBy(deltaX,deltaY)
            }

            // Switches to the merge view unless the level is won, then, only while model.paused,
            // unpacks the bubble into count single bubbles, one per empty cell.
            override fun tap(event: InputEvent?, x: Float, y: Float, count: Int, button: Int) {
                ButtonSound.play()
                if (!model.won) {
                    val screen = GameHolder.get().getCurrScreen()
                    if (screen is MainScreen) {
                        screen.goMerge()
                    }
                }
                if (model.paused) {
                    val availableCoords = model.purchase.findEmptyCells()
                    // Needs at least count empty cells; e.g. count 3 with two empty cells shows
                    // the lack-of-space message and returns, leaving the bubble paused and
                    // touchable.
                    if (availableCoords.size>=rewardBubble.count) {
                        rewardBubble.touchable = Touchable.disabled
                        // Clearing paused and disabling touch stops a later tap from unpacking the
                        // same bubble again.
                        model.paused = false
                    } else {
                        val vector2 = rewardBubble.localToStageCoordinates(Vector2(rewardBubble.width / 2.0f, rewardBubble.height))
                        EffectLauncher.show(2, LocalizedStrings.get("vmerge/msg_lack_space"), vector2.x, vector2.y)
                        return
                    }

                    // Child i starts at the parent's position, waits i*0.2 s (0, 0.2, 0.4 ...),
                    // runs StepEndRunnable, moves to its cell in 0.2 s, then
                    // PlaceBubbleUnitRunnable places it.
                    for (i in 0 until rewardBubble.count) {
                        val avCoord = availableCoords[i] as GridPoint2
                        val bubble = RewardBubble(LevelEntry(rewardBubble.reward.level, 1))
                        bubble.setPosition(rewardBubble.x,rewardBubble.y)
                        rewardBubble.parent.addActor(bubble)

                        // The cell centre goes from board space to stage space to the bubble
                        // parent's space so moveTo hits the right point; subtracting half the
                        // bubble size centres it there.
                        val vector = MergeGridGeometry.cellCenter(model.grid,avCoord.x,avCoord.y)
                        val localToStageCoordinates = boardController.localToStageCoordinates(vector)
                        val localC = bubble.parent.stageToLocalCoordinates(localToStageCoordinates)
                        val delay = i*0.2f
                        bubble.addAction(Actions.sequence(Actions.delay(delay), Actions.run(StepEndRunnable(10, rewardBubble)),
                            Actions.moveTo(localC.x-bubble.width/ 2.0f, localC.y-bubble.height/ 2.0f,0.2f),
                            Actions.run(PlaceBubbleUnitRunnable(this@MergeController, rewardBubble, avCoord, bubble))))
                    }
                }
            }
        })
        model.paths.add(rewardBubble)
    }

    /**
     * Plays the produce sound and scales the bubble to 1.5, then 0.8, then back to 1 over 0.4 s in
     * total.
     */
    private inner class ProducePulse(private val bubble:RewardBubble) :Runnable {
        override fun run() {
            val bubble = bubble
            AudioManager.playSound("merge/sound.produce")
            bubble.addAction(Actions.sequence(Actions.scaleTo(1.5f,1.5f,0.2f),Actions.scaleTo(0.8f,0.8f,0.1f),Actions.scaleTo(1f,1f,0.1f)))
        }
    }

    /**
     * Does nothing when no actor named MyCashItem is on the stage; otherwise coins are split by
     * splitLongIntoParts using fromOpen, and one particle per part flies from the item's centre to
     * the cash icon.
     */
    fun flyCoins(coins: Long, item: BaseElement, fromOpen: Int) {
        val cashItem = stage.root.findActor<CashItem>("MyCashItem")
        if (cashItem != null) {
            val localToStageCoordinates: Vector2 = item.localToStageCoordinates(Vector2(item.width / 2.0f, item.height / 2.0f))
            val localToStageCoordinates2 = cashItem.iconPosition
            val parts = ArrayEncoder.splitLongIntoParts(fromOpen, coins)
            val particleSize = parts.size
            val flyCoinEffect: FlyEffect = FlyCash2Effect(particleSize)
            flyCoinEffect.stepDelay = 0.1f
            flyCoinEffect.moveDuration = 0.3f
            flyCoinEffect.jitter = 30f
            flyCoinEffect.position = localToStageCoordinates
            flyCoinEffect.target = localToStageCoordinates2
            // CoinRewardCallback receives the parts list; DelayedBoardRefresh is set as onComplete
            // on the cash item.
            flyCoinEffect.listener = CoinRewardCallback(cashItem,parts)
            flyCoinEffect.onComplete = DelayedBoardRefresh(cashItem)
            stage.addActor(flyCoinEffect)
            flyCoinEffect.start()
        }
    }

}
