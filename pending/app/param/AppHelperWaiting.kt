/*
 * Gathers small, unrelated implementations on one class with no fields. The companion holds a
 * formatter for template source locations. The overriding methods answer with a fixed result, a
 * new collection, a call delegated to the analytics registrar, or a Binder adapted to zzdc.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.param

import android.os.IBinder
import android.os.IInterface
import app.ai.AiTemplates
import app.audio.PkLevelDataReader
import app.audio.SmartLevelDataReader
import app.context.GameSettings
import game.GameState
import app.levels.LevelRegistry
import app.pk.ui.PkRankLoader
import app.rank.RankEntry
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.frame.VMap
import cn.lorrolix.screens.GameScreen
import cn.lorrolix.screens.LLKGameTestScreen
import cn.lorrolix.screens.MainScreen
import cn.lorrolix.screens.PKGameScreen
import com.google.android.gms.ads.internal.client.zzdc
import com.google.android.gms.ads.internal.util.client.zzq
import com.google.android.gms.internal.measurement.zzcn
import com.google.android.gms.internal.play_billing.q1_2
import com.google.android.gms.internal.play_billing.r1_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.gson.internal.h_2
import components.DependencyContainer
import components.InstanceFactory
import java.util.TreeSet
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.math.max
import kotlin.math.min

/**
 * The members of AppHelper (src/main/java/app/param/AppHelper.kt) that wait here for the classes
 * they use (the level model GameState, the level readers, the game, main, PK and LLK screens, the
 * PK pickers); each goes back into AppHelper, with the supertypes zzcn, r1_2, h_2, InstanceFactory
 * and zzq, once these compile.
 */
class AppHelperWaiting: Any(), zzcn, r1_2, h_2, InstanceFactory, zzq {
    companion object {
        @JvmStatic
        fun formatSourceLocation(line: Int, column: Int, source: String): String = "${if (org.apache.commons.lang3.d_2.c(source)) "<unknown template>" else source}[line $line, column $column]"







    }

    /**
     * Calling a always throws, b always answers false, and c builds a fresh empty TreeSet on each
     * call.
     */
    override fun a(type: Class<*>?): q1_2 = throw IllegalStateException("This should never be called.")

    override fun b(type: Class<*>?): Boolean = false

    override fun c(): Any = TreeSet<Any?>()

    override fun create(container: DependencyContainer?): Any? = AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)

    override fun zza_5(o: Any?): Any? {
        // A null binder yields null. Otherwise, a local interface that is already a zzdc is
        // returned as is, and any other binder gets a new zzdc wrapped around it.
        val binder = o as IBinder?
        val settingManagerCreator: zzdc?
        if (binder == null) {
            settingManagerCreator = null
        } else {
            val localInterface: IInterface? = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IMobileAdsSettingManagerCreator")
            settingManagerCreator = if (localInterface is zzdc) localInterface else zzdc(binder)
        }
        return settingManagerCreator
    }
}
