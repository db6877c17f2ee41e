/*
 * Runs scripted guide sequences on the current screen. startGuide picks a PendingWork through
 * findStep and findValidStep. runStepActions then schedules each GuideStep on the guide layer
 * after its delay, and passes GuideStepRunnable a callback that re-enters runStepActions for the
 * next step. After the last step, applyStep records completion and the finish runnable runs;
 * activeKey blocks any other guide in the meantime.
 */
package guide

import app.asset.SettingsStore
import app.context.GameSettings
import cn.lorrolix.frame.GameHolder
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Event
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.utils.Pools
import com.google.common.collect.AppUtils
import java.util.HashMap
import cn.lorrolix.frame.VGame
import work.pending.GuideStep
import work.pending.PendingWork

class GuideManager {

    /**
     * Assigned from GuideLoader on every getInstance call; as a lateinit property, reading it
     * before that throws.
     */
    lateinit var guides: HashMap<String, PendingWork>

    /**
     * Overlay for the step now on screen; GuideStepRunnable replaces it with a new Group for each
     * step.
     */
    @JvmField var maskGroup: Group? = null

    /**
     * Parent that receives the step overlays and the delayed step actions; startGuide sets it.
     */
    @JvmField var guideLayer: Group? = null

    /**
     * Stays non-null while a guide runs, so findStep returns null until runStepActions clears it
     * after the last step.
     */
    @JvmField var activeKey: String? = null

    @JvmField var tmpVector: Vector2? = null

    @JvmField var hasPending: Boolean = false

    @JvmField var finished: Boolean = false

    fun findStep(key: String): PendingWork? {
        if (this.activeKey != null) {
            return null
        }
        // The exact key is tried first, then the key with the sequence value appended; for
        // example, "shop" with guideSeq 3 becomes "shop_3".
        val pendingWork = this.findValidStep(key)
        return if (pendingWork == null) {
            this.findValidStep(key + "_" + GameSettings.getInstance().settings.guideSeq.value)
        } else pendingWork
    }

    // attempts: -1 shows the guide until it is stored as done, > 0 while the current level is below it, 0 always
    fun findValidStep(key: String): PendingWork? {
        // Unknown keys give null. When a label is present, attempts is ignored and the work is
        // returned whenever GuideChecks allows the label; negative values other than -1 also
        // return the work.
        val pendingWork = this.guides[key] ?: return null
        val labels = pendingWork.label
        if (labels != null) {
            if (!GuideChecks.isLabelAllowed(labels)) {
                return null
            }
        } else {
            val tutorialId = pendingWork.attempts
            if (tutorialId == 0) {
                return pendingWork
            }
            if (tutorialId > 0) {
                return if (pendingWork.attempts > GameSettings.getInstance().settings.guideSeq.value) {
                    pendingWork
                } else null
            }
            return if (tutorialId != -1) {
                pendingWork
            } else if (!SettingsStore.getStore("_gameGuide").getBoolean(pendingWork.workId, false)) {
                pendingWork
            } else null
        }
        return pendingWork
    }

    fun startGuide(workId: String, maskGroup: Group?, onComplete: Runnable?): Boolean {
        // Without a layer, the completion runnable runs at once and no guide starts.
        if (maskGroup == null) {
            onComplete?.run()
            return false
        }
        this.guideLayer = maskGroup
        val workItem = this.findStep(workId)
        return if (workItem != null) {
            // Callbacks are cleared here, so GuideStepRunnable finds no per-step callback unless
            // the map is assigned after this call.
            workItem.onFinish = onComplete
            workItem.callbacks = null
            this.activeKey = workId
            this.runStepActions(workItem)
        } else {
            onComplete?.run()
            false
        }
    }

    fun runStepActions(workItem: PendingWork): Boolean {
        // retryCount serves as the index of the next step. With two items, the calls at 0 and 1
        // schedule steps and the third call finishes the guide.
        if (workItem.retryCount < workItem.items!!.size) {
            val stepAction = workItem.items!![workItem.retryCount] as GuideStep
            workItem.retryCount++
            val callback = object : Runnable {
                override fun run() {
                    runStepActions(workItem)
                }
            }
            val stepRunnable = GuideStepRunnable(this, workItem, stepAction, callback)
            val currentScreen = GameHolder.get().getCurrScreen()
            // Touch stays off during the step delay until GuideStepRunnable turns it back on.
            currentScreen?.setCanTouch(false)
            this.guideLayer!!.addAction(
                Actions.delay(
                    stepAction.delay,
                    Actions.run(stepRunnable)
                )
            )
            return true
        }
        // Completion is recorded before onFinish runs, and activeKey is cleared last so that the
        // next guide can start.
        applyStep(workItem)
        workItem.onFinish?.run()
        this.activeKey = null
        return false
    }

    companion object {

        @JvmField
        var instance: GuideManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): GuideManager {
            // The instance is created only once under the lock, but the guides map is reassigned
            // from GuideLoader on every call.
            if (instance == null) {
                val tutorialManager = GuideManager()
                instance = tutorialManager
                tutorialManager.tmpVector = Vector2()
                tutorialManager.hasPending = false
                tutorialManager.finished = false
            }
            instance!!.guides = GuideLoader.getInstance().groups
            return instance!!
        }

        // The four screen areas above, below, left and right of rect
        @JvmStatic
        fun splitAroundRect(rect: Rectangle): Array<Rectangle> =
            arrayOf(
                Rectangle(
                    0f,
                    rect.y + rect.height,
                    VGame.designWidth.toFloat(),
                    VGame.designHeight.toFloat() - (rect.y + rect.height)
                ),
                Rectangle(0f, 0f, VGame.designWidth.toFloat(), rect.y),
                Rectangle(0f, rect.y, rect.x, rect.height),
                Rectangle(
                    rect.x + rect.width,
                    rect.y,
                    VGame.designWidth.toFloat() - (rect.x + rect.width),
                    rect.height
                )
            )

        /**
         * Records a finished work by its attempts value. -1 stores a persistent done flag under
         * workId. A positive value raises guideSeq to it, so findValidStep then rejects the work.
         * 0 resets retryCount, so the work replays from its first step.
         */
        @JvmStatic
        fun applyStep(step: PendingWork) {
            val atts = step.attempts
            if (atts == -1) {
                SettingsStore.getStore("_gameGuide").putBoolean(step.workId, true, true)
            } else if (atts > 0) {
                GameSettings.getInstance().settings.guideSeq.setValue(step.attempts)
            } else if (atts == 0) {
                step.retryCount = 0
            }
            step.label?.let { GuideChecks.markLabelDone(it) }
        }

        @JvmStatic
        fun findActorByName(name: String?): Actor? {
            // Returns null unless AppUtils.isNotEmpty(name) holds.
            if (name != null && AppUtils.isNotEmpty(name)) {
                return GameHolder.get().getCurrScreen().findActor(name)
            }
            return null
        }

        @JvmStatic
        fun fireCopyOnActor(guideManager: GuideManager, event: Event?, targetActor: Actor?) {
            // Fills a pooled InputEvent with only the type, stage, stage coordinates, pointer and
            // button, fires it at the target and then frees it. Other event kinds and a null
            // target are ignored.
            if (targetActor != null && event is InputEvent) {
                val clonedEvent = Pools.obtain(InputEvent::class.java)
                clonedEvent.type = event.type
                clonedEvent.stage = event.stage
                clonedEvent.stageX = event.stageX
                clonedEvent.stageY = event.stageY
                clonedEvent.pointer = event.pointer
                clonedEvent.button = event.button
                targetActor.fire(clonedEvent)
                Pools.free(clonedEvent)
            }
        }
    }
}
