/*
 * Builds and shows the overlay for one guide step once its delay has passed. It resolves the
 * step's comma-separated actor names on the current screen and frames the first actor found with
 * four mask strips plus a background over the hole. It then adds optional localized text, an
 * animated finger and skip or confirm controls. The background gets a listener chosen by event
 * type and is handed onFinish, the runnable from runStepActions that schedules the next step.
 * Whether or not an overlay was built, touch is then re-enabled and the step's callback is looked
 * up by id and run.
 */
package guide

import app.audio.ButtonSound
import app.barcode.aztec.GameUtils
import app.media.NinePatchProgressSpec
import app.resources.LocalizedStrings
import cn.lorrolix.frame.GameHolder
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.DelegateAction
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.scene2d.actions.MyActions
import com.google.common.collect.AppUtils
import java.util.ArrayList
import cn.lorrolix.frame.VGame
import work.pending.GuideStep
import work.pending.PendingWork

class GuideStepRunnable(
    val manager: GuideManager,
    val step: PendingWork,
    val action: GuideStep,
    val onFinish: Runnable
) : Runnable {

    override fun run() {
        // Names are split on commas and only trailing empty parts are dropped, so "a,b," gives a
        // and b; names with no matching actor are skipped.
        val targetNames = action.delegateActor
        // When the names are empty, actors stays null and the loop below breaks at once, so no
        // overlay or listener is added.
        val actors: ArrayList<Actor>? = if (!AppUtils.isNotEmpty(targetNames)) {
            null
        } else {
            val result = ArrayList<Actor>()
            if (targetNames != null) {
                val screen = GameHolder.get().getCurrScreen()
                val names = if (targetNames.contains(","))
                    targetNames.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                else
                    arrayOf(targetNames)
                if (names.isNotEmpty()) {
                    names.indices.forEach { i ->
                        val found = screen.findActor<Actor>(names[i])
                        if (found != null) {
                            result.add(found)
                        }
                    }
                }
            }
            result
        }

        // Single pass; break skips the mask setup
        do {
            if (actors.isNullOrEmpty()) {
                break
            }

            // Only the first actor sets the framed area; any other actors matter only to
            // HitTestListener.
            val targetActor = actors[0]

            // Stage coordinates of the actor's bottom-left corner.
            val pos = targetActor.localToStageCoordinates(Vector2())
            // The mask area adds the step paddings plus a fixed 20 on each side. For example, an
            // actor at (100, 200) sized 80 by 40 with all paddings 10 gives a mask at (70, 170)
            // sized 140 by 100.
            val maskX = pos.x - action.padLeft - 20f
            val maskY = pos.y - action.padBottom - 20f
            val maskWidth = targetActor.getWidth() + action.padRight + action.padLeft +
                    40f
            val maskHeight = targetActor.getHeight() + action.padTop + action.padBottom +
                    40f
            // A new Group replaces the reference held by the manager on each run.
            manager.maskGroup = Group()
            val background: Actor
            // Tap events dim the surroundings with 75% black strips and frame the hole with
            // grayBgFrame. Drag events use the same layout with fully transparent strips and
            // background. Any other type breaks out and leaves the new, empty maskGroup
            // unattached.
            when {
                "click".equals(action.eventType) || "longPress".equals(action.eventType) -> {
                    val segments = GuideManager.splitAroundRect(Rectangle(maskX, maskY, maskWidth, maskHeight))
                    for (seg in segments) {
                        val rect = NinePatchProgressSpec.createSolidActor(
                            Color(0f, 0f, 0f, 0.75f)
                        )
                        rect.setBounds(seg.x, seg.y, seg.width, seg.height)
                        manager.maskGroup!!.addActor(rect)
                    }
                    background = GameUtils.getActor("grayBgFrame")
                    background.setBounds(maskX, maskY, maskWidth, maskHeight)
                    manager.maskGroup!!.addActor(background)
                }
                "drag".equals(action.eventType) || "dragTo".equals(action.eventType) ||
                        "dragToDrag".equals(action.eventType) -> {
                    val segments = GuideManager.splitAroundRect(Rectangle(maskX, maskY, maskWidth, maskHeight))
                    for (seg in segments) {
                        val rect = NinePatchProgressSpec.createSolidActor(
                            Color(0f, 0f, 0f, 0f)
                        )
                        rect.setBounds(seg.x, seg.y, seg.width, seg.height)
                        manager.maskGroup!!.addActor(rect)
                    }
                    background = NinePatchProgressSpec.createSolidActor(
                        Color(0f, 0f, 0f, 0f)
                    )
                    background.setBounds(maskX, maskY, maskWidth, maskHeight)
                    manager.maskGroup!!.addActor(background)
                }
                else -> break
            }
            // When textY is positive, the text sits above the target with its bottom at target top
            // plus padTop plus textY; for example, pos.y 200, height 40, padTop 10 and textY 30
            // give 280. Otherwise its top sits padBottom below the target, shifted by textY.
            // Either way it is centred horizontally on the design width.
            if (action.key != null) {
                val guideText = GameUtils.getObject("guide") as Group
                val offsetY = if (action.textY > 0f) {
                    pos.y + targetActor.getHeight() + action.padTop + action.textY
                } else {
                    pos.y - guideText.getHeight() - action.padBottom + action.textY
                }
                guideText.setPosition(
                    VGame.designWidth.toFloat() / 2f - guideText.getWidth() / 2f,
                    offsetY
                )
                (guideText.findActor<Actor>("textLabel") as Label).setText(LocalizedStrings.get(action.key))
                manager.maskGroup!!.addActor(guideText)
            }
            // The finger is placed with its left and top edges at the target's centre plus the
            // offsets, and it is made untouchable so it never takes the touches meant for the
            // background.
            if (action.showFinger) {
                if ("click".equals(action.eventType)) {
                    val finger = GameUtils.getActor("fingerClick")
                    finger.setTouchable(Touchable.disabled)
                    finger.setPosition(
                        pos.x + targetActor.getWidth() / 2f + action.fingerOffsetX,
                        pos.y + targetActor.getHeight() / 2f - finger.getHeight() + action.fingerOffsetY
                    )
                    // Blinks forever: it fades out over one second, then back in over one second.
                    finger.addAction(
                        Actions.forever(
                            Actions.sequence(
                                Actions.alpha(0f, 1f),
                                Actions.alpha(1f, 1f)
                            )
                        )
                    )
                    manager.maskGroup!!.addActor(finger)
                } else if ("drag".equals(action.eventType)) {
                    val finger = GameUtils.getActor("finger")
                    finger.setTouchable(Touchable.disabled)
                    finger.setPosition(
                        pos.x + targetActor.getWidth() / 2f + action.fingerOffsetX,
                        pos.y + targetActor.getHeight() / 2f - finger.getHeight() + action.fingerOffsetY
                    )
                    // The duration is ButtonSound.distance of the drag range divided by 200.
                    val dragTime = ButtonSound.distance(
                        0f, 0f, action.dragRangeX, action.dragRangeY
                    ) / 200f
                    // The finger moves back half the range, forward the full range, then back half
                    // again. With dragRangeX 300 it goes -150, +300, -150 and ends each cycle
                    // where it started.
                    finger.addAction(
                        Actions.forever(
                            Actions.sequence(
                                Actions.moveBy(
                                    -action.dragRangeX / 2f, -action.dragRangeY / 2f, dragTime / 2f
                                ),
                                Actions.moveBy(action.dragRangeX, action.dragRangeY, dragTime),
                                Actions.moveBy(
                                    -action.dragRangeX / 2f, -action.dragRangeY / 2f, dragTime / 2f
                                )
                            )
                        )
                    )
                    manager.maskGroup!!.addActor(finger)
                } else if ("dragTo".equals(action.eventType) || "dragToDrag".equals(action.eventType)) {
                    val finger = GameUtils.getActor("finger")
                    finger.setTouchable(Touchable.disabled)
                    val srcWorldX = pos.x + targetActor.getWidth() / 2f + action.fingerOffsetX
                    val srcWorldY = pos.y + targetActor.getHeight() / 2f -
                            finger.getHeight() + action.fingerOffsetY
                    finger.setPosition(srcWorldX, srcWorldY)
                    // If no drop target can be resolved, no finger is added for these types.
                    val dropTarget = GuideManager.findActorByName(action.dragToActor)
                    if (dropTarget != null) {
                        // The drop point is the target's centre in stage coordinates, plus the
                        // drag-to offsets.
                        val dropPos = dropTarget.localToStageCoordinates(
                            Vector2(dropTarget.getWidth() / 2f, dropTarget.getHeight() / 2f)
                        )
                        dropPos.add(action.dragToOffsetX, action.dragToOffsetY)
                        // A short pause at the drop point is the default. If both ranges are
                        // positive, it becomes two circuits of an oval around the drop point with
                        // radii half the ranges; if only one is positive, it becomes two
                        // back-and-forth sweeps.
                        var seq: DelegateAction = Actions.delay(0.1f)
                        if (action.dragRangeX > 0f && action.dragRangeY > 0f) {
                            val duration = ButtonSound.distance(
                                0f, 0f, action.dragRangeX, action.dragRangeY
                            ) / 500f * 3f
                            seq = Actions.repeat(
                                2,
                                MyActions.oval(
                                    dropPos.x, dropPos.y,
                                    action.dragRangeX / 2f, action.dragRangeY / 2f, duration
                                )
                            )
                        } else if (action.dragRangeX > 0f || action.dragRangeY > 0f) {
                            val duration = ButtonSound.distance(
                                0f, 0f, action.dragRangeX, action.dragRangeY
                            ) / 500f
                            seq = Actions.repeat(
                                2,
                                Actions.sequence(
                                    Actions.moveBy(
                                        -action.dragRangeX / 2f, -action.dragRangeY / 2f, duration / 2f
                                    ),
                                    Actions.moveBy(action.dragRangeX, action.dragRangeY, duration),
                                    Actions.moveBy(
                                        -action.dragRangeX / 2f, -action.dragRangeY / 2f, duration / 2f
                                    )
                                )
                            )
                        }
                        // Travel time from the start to the drop point: their ButtonSound.distance
                        // divided by 500.
                        val moveTime = ButtonSound.distance(
                            srcWorldX, srcWorldY, dropPos.x, dropPos.y
                        ) / 500f
                        // Each loop waits, glides the finger's centre to the drop point and plays
                        // seq. It then hides the finger while it jumps back to its start corner,
                        // so the return is not seen.
                        finger.addAction(
                            Actions.forever(
                                Actions.sequence(
                                    Actions.delay(0.2f),
                                    Actions.moveToAligned(dropPos.x, dropPos.y, Align.center, moveTime),
                                    seq,
                                    Actions.visible(false),
                                    Actions.moveTo(srcWorldX, srcWorldY),
                                    Actions.visible(true)
                                )
                            )
                        )
                        manager.maskGroup!!.addActor(finger)
                    }
                }
            }
            // Group.findActor searches descendants, so these controls are found only if an added
            // actor, such as the guide text group, contains them; both use a GroupClickListener
            // for this step.
            val skipActor = manager.maskGroup!!.findActor<Actor>("skip")
            if (skipActor != null) {
                if (action.canSkip) {
                    skipActor.setVisible(true)
                    skipActor.addListener(GroupClickListener(manager, step))
                } else {
                    skipActor.setVisible(false)
                }
            }
            val confirmActor = manager.maskGroup!!.findActor<Actor>("confirm")
            if (confirmActor != null) {
                if (action.showConfirm) {
                    confirmActor.setVisible(true)
                    confirmActor.addListener(GroupClickListener(manager, step))
                } else {
                    confirmActor.setVisible(false)
                }
            }
            manager.guideLayer!!.addActor(manager.maskGroup)
            // A single target gets an ActorEventListener with that actor; several targets get a
            // HitTestListener with the background and the whole list.
            if (actors.size == 1) {
                background.addListener(ActorEventListener(manager, actors[0]))
            } else if (actors.size > 1) {
                background.addListener(HitTestListener(manager, background, actors))
            }
            // The event-type listener receives onFinish, so it decides when the next step of the
            // guide is scheduled.
            if ("click".equals(action.eventType)) {
                background.addListener(
                    StepClickListener(manager, action, onFinish)
                )
            } else if ("longPress".equals(action.eventType)) {
                background.addListener(
                    StepLongPressListener(manager, action, onFinish)
                )
            } else if ("drag".equals(action.eventType)) {
                background.addListener(
                    StepFlagListener(manager, action, onFinish)
                )
            } else if ("dragTo".equals(action.eventType)) {
                background.addListener(
                    DragTargetListener(
                        manager, action, background,
                        onFinish
                    )
                )
            } else if ("dragToDrag".equals(action.eventType)) {
                background.addListener(
                    StepTouchListener(
                        manager, action, background,
                        onFinish
                    )
                )
            }
        } while (false)

        // This runs after the loop in every case and re-enables the touch that runStepActions
        // disabled before the delay.
        val screen = GameHolder.get().getCurrScreen()
        screen?.setCanTouch(true)
        // startGuide clears step.callbacks, so a callback runs here only if the map was filled
        // afterward and holds this step's id.
        val cbKey = action.id
        if (cbKey != null) {
            val map = step.callbacks
            val cb = if (map != null) map.get(cbKey) else null
            cb?.run()
        }
    }
}
