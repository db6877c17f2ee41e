/*
 * Base for dialogs that show a row of reward panels (coins, cash, stars, PK score) in a content
 * group that slides in from above and back out. Subclasses put panels into panels through the add
 * methods or the public fields. They then call layoutPanels to arrange the panels and park content
 * above the dialog, and slideIn to bring it into view. hide disables touch and runs slideOut
 * before the superclass hide, and refreshPanels asks each panel to update its display.
 */
package app.dialog

import app.battle.ActorLayout
import app.reward.CashItem
import app.reward.CoinItem
import app.reward.ItemBase
import app.reward.PkScoreItem
import app.reward.StarItem
import cn.lorrolix.frame.EUIDialog
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction
import cn.lorrolix.frame.VGame

abstract class AnimatedDialog : EUIDialog {
    /**
     * Gap passed to ActorLayout.arrange between neighbouring panels.
     */
    @JvmField
    var spacing: Float = 0f
    @JvmField
    var firstPanel: CoinItem? = null
    @JvmField
    var secondPanel: CashItem? = null
    @JvmField
    var thirdPanel: StarItem? = null
    @JvmField
    var fourthPanel: PkScoreItem? = null

    /**
     * Container moved by slideIn and slideOut; layoutPanels adds it to the dialog.
     */
    @JvmField
    val content: Group = Group()
    /**
     * Panels in display order; every entry must be an ItemBase because refreshPanels casts each
     * one to it.
     */
    @JvmField
    val panels: ArrayList<Actor> = ArrayList<Actor>()


    /**
     * Touch is disabled before the slide-out starts so no control reacts during the 0.2 s exit.
     */
    override fun hide(runnable: Runnable?) {
        this.setCanTouch(false)
        this.slideOut()
        super.hide(runnable)
    }

    /**
     * Parks content horizontally centred at y = height + (designHeight - height) / 2, which is
     * above the dialog: height 1280 with designHeight 1400 gives y 1340. slideIn later moves it
     * down from there.
     */
    fun layoutPanels() {
        val actors: Array<Actor> = this.panels.toTypedArray<Actor>()
        ActorLayout.arrange(this.content, this.spacing, *actors)
        val halfWidth = this.getWidth() / 2.0f
        val group: Actor = this.content
        val y = this.getHeight() + (VGame.designHeight - this.getHeight()) / 2.0f
        val x: Float = halfWidth - this.content.getWidth() / 2.0f
        group.setPosition(x, y)
        this.addActor(group)
    }

    fun refreshPanels() {
        val iterator = this.panels.iterator()

        while (iterator.hasNext()) {
            (iterator.next() as ItemBase).refresh()
        }
    }

    /**
     * Stores the coin panel both in its field and in panels; it must be added before layoutPanels
     * runs to be arranged.
     */
    fun addFirstPanel(flag: Boolean) {
        val item = CoinItem(flag)
        this.firstPanel = item
        this.panels.add(item)
    }

    fun addThirdPanel() {
        val item = StarItem(false)
        this.thirdPanel = item
        this.panels.add(item)
    }

    /**
     * The content starts fully transparent. After 0.5 s it moves down by its own height plus VGame.topInset
     * and fades in, over 0.2 s.
     */
    fun slideIn() {
        val color: Color = Color.CLEAR
        this.content.setColor(color)
        val delay: DelayAction = Actions.delay(0.5f)
        val action = Actions.sequence(
            delay,
            Actions.parallel(
                Actions.moveBy(
                    0.0f,
                    -this.content.getHeight() - VGame.topInset,
                    0.2f,
                    Interpolation.pow2Out
                ),
                Actions.alpha(1.0f, 0.2f, Interpolation.pow2Out)
            )
        )
        this.content.addAction(action)
    }

    /**
     * Moves content back to the same parked position that layoutPanels computes while fading it
     * out, both over 0.2 s with pow2In easing.
     */
    fun slideOut() {
        val actor: Actor = this.content
        val x: Float =
            this.getWidth() / 2.0f - actor.getWidth() / 2.0f
        val y: Float =
            this.getHeight() + (VGame.designHeight - this.getHeight()) / 2.0f
        val action = Actions.sequence(
            Actions.parallel(
                Actions.moveTo(
                    x, y, 0.2f,
                    Interpolation.pow2In
                ),
                Actions.alpha(0.0f, 0.2f, Interpolation.pow2In)
            )
        )
        actor.addAction(action)
    }

    constructor(flag: Boolean) : super(flag)

    /**
     * marker is not used; this form always passes false as the superclass's second argument.
     */
    constructor(flag: Boolean, marker: Int) : super(flag, false)
}
