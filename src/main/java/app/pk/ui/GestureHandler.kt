/*
 * Maps gestures on a PK ranking header: a tap plays the button sound and opens its round's pause
 * dialog, and a long press runs the board's auto-hint check only when VGame.debug is set.
 */
package app.pk.ui

import app.audio.ButtonSound
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
import cn.lorrolix.frame.VGame

class GestureHandler(@JvmField val board: PkRankingHeader) : ActorGestureListener() {
    override fun longPress(actor: Actor, x: Float, y: Float): Boolean {
        if (VGame.debug) {
            board.roundInfo.getBoardView()!!.checkAutoHint()
        }
        // Returned even outside debug, so the long press always counts as handled.
        return true
    }

    override fun tap(event: InputEvent?, x: Float, y: Float, count: Int, button: Int) {
        ButtonSound.play()
        board.roundInfo.getHud()!!.showPauseDialog()
    }
}
