/*
 * Drives the game lifecycle on VGame. Before start it asks the server for a timestamp, and at task
 * setup it either looks up or registers the user, handing a SyncTask to that callback. Pause
 * stores the current time, and resume compares against it to decide on AdController.onLongPause.
 * Dispose saves exit time, online time and the user, submits the user, then releases billing and
 * shared services.
 */
package app.rank.view

import app.api.ApiConfig
import app.asset.AssetCache
import app.asset.ServiceRegistry
import app.asset.SettingsStore
import app.barcode.aztec.GameUtils
import services.BillingService
import app.daily.AdController
import app.daily.RegisterCallback
import app.daily.RegisterResultCallback
import app.daily.UserIds
import app.daily.UserSync
import app.daily.WeeklyDashCallback
import app.daily.WeeklyInfoCallback
import app.daily.WeeklyPkCallback
import app.daily.WeeklyRewards
import app.daily.WeeklyStarCallback
import app.media.ConfigHolder
import app.media.LogUtil
import app.purchase.PurchaseService
import app.rank.model.GameUser
import app.context.GameSettings
import app.time.TimeProvider
import app.time.TimeProviderImpl
import app.time.TimeSyncHelper
import app.time.TimeUtil
import app.time.TimestampResponseListener
import cn.lorrolix.frame.VGame
import cn.lorrolix.frame.VGameListener
import cn.lorrolix.restful.entity.SocializeUser
import cn.lorrolix.restful.service.WeeklyService
import cn.lorrolix.screens.LogoScreen
import cn.lorrolix.screens.PhaseLoadingScreen
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Net
import com.lorrolix.common.LorroLix
import java.text.SimpleDateFormat

class MyGame(listener: VGameListener?) : VGame(listener) {

    override fun initLoadingScreen() {
        loadingScreen = PhaseLoadingScreen(this)
    }

    /**
     * A stored id that UserIds accepts leads only to a lookup by id; otherwise the local settings
     * are converted and saved as a new user. Both branches pass the same SyncTask to their
     * callback.
     */
    override fun initTasks() {
        val task = SyncTask(GameSettings.getInstance().settings)
        val gameUser = GameSettings.getInstance().settings
        LogUtil.logDebug("checkRegister() - gameUser=$gameUser")
        if (UserIds.isValid(gameUser.userId.value)) {
            ApiConfig.userService.findUser(
                "id",
                gameUser.userId.value.toString(),
                RegisterCallback(task)
            )
        } else {
            LogUtil.logInfo("register() - start")
            val registerUser = GameSettings.getInstance().settings
            val user: SocializeUser = registerUser.toSocializeUser()
            ApiConfig.userService.saveUser(user, RegisterResultCallback(registerUser, task))
        }
    }

    /**
     * The user is captured at construction. run re-reads GameSettings for the ids it sends, but
     * the passLevels gate below uses the captured user.
     */
    class SyncTask(val gameUser: GameUser) : Runnable {
        override fun run() {
            val weeklyService: WeeklyService = ApiConfig.weeklyService
            weeklyService.syncData(GameSettings.getInstance().settings.userId.value, null)
            WeeklyRewards.getInstance().javaClass
            val user = GameSettings.getInstance().settings
            val userId = user.userId.value
            // Weekly info is requested only for a positive id whose crack flag is not 1, so an id
            // of 0 skips it.
            if (userId > 0 && user.crack.value != 1) {
                weeklyService.getWeeklyInfo(3, userId, WeeklyInfoCallback())
            }
            // Rewards load only from five passed levels. For example, passLevels 4 skips all three
            // requests, while passLevels 5 with id 7 and crack 0 sends kinds 1, 2 and 3 for id 7,
            // each with its own callback sharing one rewards object.
            if (gameUser.userId.value > 0 && gameUser.passLevels.value >= 5) {
                val rewards: WeeklyRewards = WeeklyRewards.getInstance()
                rewards.javaClass
                LogUtil.logDebug("loadWeeklyRewardsFromServer()")
                val latestUser = GameSettings.getInstance().settings
                val latestUserId = latestUser.userId.value
                if (latestUserId > 0 && latestUser.crack.value != 1) {
                    weeklyService.findRewardWeeklyInfo(1, latestUserId, WeeklyStarCallback(rewards))
                    val idHolder = latestUser.userId
                    weeklyService.findRewardWeeklyInfo(2, idHolder.value, WeeklyPkCallback(rewards))
                    weeklyService.findRewardWeeklyInfo(3, idHolder.value, WeeklyDashCallback(rewards))
                }
            }
        }
    }

    override fun beforeStart() {
        LogUtil.logDebug("beforeStart()")
        AssetCache.gameName = ConfigHolder.getInstance().getProperty("game_name")
        val timeUtil: TimeUtil = TimeUtil.getInstance()
        val timeProvider: TimeProvider? = TimeUtil.timeProvider
        // The helper wraps TimeUtil and goes to the response listener that receives the server
        // timestamp.
        val timeSyncHelper = TimeSyncHelper(timeUtil)
        (timeProvider as TimeProviderImpl).javaClass
        LogUtil.logInfo("fetchTimestamp()")
        val request = Net.HttpRequest("GET")
        request.setUrl(ApiConfig.config.url("https://app.example/dominowings/api.php/utils/timestamp"))
        request.setHeader("X-API-Key", ApiConfig.config.apiKey)
        // 10000 ms bounds how long the GET may wait for the server.
        request.setTimeOut(10000)
        Gdx.net.sendHttpRequest(request, TimestampResponseListener(timeSyncHelper))
    }

    override fun start() {
        super.start()
        setScreen(LogoScreen::class.java)
    }

    override fun resume() {
        super.resume()
        // Elapsed milliseconds since the pauseTime stored by pause. A missing value reads as 0, so
        // the gap is about the whole current time and exceeds the threshold.
        val before =
            TimeUtil.now() - SettingsStore.getStore("_gameSetting").getLong(0L, "pauseTime")
        // 4 * 60 * 1000 = 240000 ms. A pause of 240000 ms or more triggers onLongPause; 239999 ms
        // does not.
        if (before >= 4 * 60 * 1000L) {
            AdController.onLongPause()
        }
    }

    override fun pause() {
        super.pause()
        // Stored under the key pauseTime, which resume reads back to measure the pause.
        GameUtils.putSettingLong(true, "pauseTime", TimeUtil.now())
    }

    override fun dispose() {
        Gdx.app.log("DominoWings", "MyGame.dispose()")
        super.dispose()

        val dateFormat: SimpleDateFormat = GameSettings.dateFormat
        LogUtil.logDebug("updateExitTime()")
        val settings = GameSettings.getInstance().settings
        // Exit time is set before saveUser so the saved settings include it.
        settings.lastExitTime.setValue(TimeUtil.now())
        GameSettings.updateOnlineTime()
        GameSettings.getInstance().settings.saveUser()
        UserSync.submitUser2(null)
        val billingService: BillingService? = LorroLix.billingService
        (billingService as PurchaseService?)?.dispose()
        // Cleared so the disposed service is not reached through LorroLix again.
        LorroLix.billingService = null
        cn.lorrolix.frame.VGame.disposed = true
        ServiceRegistry.release()
    }
}
