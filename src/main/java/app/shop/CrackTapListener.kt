/*
 * Adds a debug-only gesture to a leaderboard row. On the fifth tap while VGame.debug is set, it
 * plays the button sound and asks the user service to set the crack flag to true for the row's
 * level. The outcome goes to SetCrackCallback, and any exception thrown while making the call goes
 * to SetCrackFailLogger.
 */
package app.shop

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
import app.audio.ButtonSound
import app.api.ApiConfig

class CrackTapListener(
    val leaderboardRow: RankPage.LeaderboardRow) : ActorGestureListener() {

    override fun tap(event: InputEvent, x: Float, y: Float, count: Int, button: Int) {
        if (cn.lorrolix.frame.VGame.debug) {
            // Acts only on the fifth tap of a sequence, and only while VGame.debug is set.
            if (count == 5) {
                ButtonSound.play()
                val leaderboardRow = leaderboardRow
                val rankPage = leaderboardRow.page
                val levelRanking = leaderboardRow.item
                val levelObjectName = RankPage.UNSET
                try {
                    // Only exceptions thrown while making this call are caught below; later
                    // outcomes arrive through SetCrackCallback, built from the row's item.
                    ApiConfig.userService.setCrack(levelRanking.level, true, SetCrackCallback(levelRanking))
                } catch (ex: Exception) {
                    // The logger is posted to the libGDX application thread instead of running
                    // here.
                    Gdx.app.postRunnable(SetCrackFailLogger(ex))
                    ex.printStackTrace()
                }
            }
        }
    }
}
