/*
 * Gathers static helpers: screen navigation through GameHolder, level and PK game start-up that
 * load level data before navigating, and low-level utilities for coroutine creation,
 * checked-exception checks, hash-table sizing, hashing and list accumulation. The navigation
 * helpers share no state, and each call builds a fresh VMap of named arguments. The coroutine
 * helpers return a continuation that has not yet run its block, so the caller must resume it to
 * start the work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.param

import android.os.Bundle
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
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
import kotlin.math.max
import kotlin.math.min

class AppHelper {
    companion object {
        @JvmField
        var current: AppHelper? = null

        @JvmField
        val INSTANCE = AppHelper()

        /**
         * Wraps a block that is not a compiled suspend lambda. The first invokeSuspend rethrows
         * any failure it was resumed with, then calls the block with value and this object as its
         * continuation argument. A later resume, after the block suspended, just passes the
         * outcome up to completion.
         */
        private fun createCoroutineWithEmptyContext(completion: Continuation<Any?>, receiver: suspend Any?.() -> Any?, value: Any?): Continuation<Unit> =
            object : RestrictedContinuationImpl(completion) {
                // Flips once, so the block runs only on the first resume. Without it, a resume
                // after suspension would start the block over.
                private var started = false

                override fun invokeSuspend(result: Result<Any?>): Any? {
                    val outcome = result.getOrThrow()
                    if (started) return outcome
                    started = true
                    @Suppress("UNCHECKED_CAST")
                    return (receiver as (Any?, Continuation<Any?>) -> Any?).invoke(value, this)
                }
            }

        /**
         * Same two-step logic as the empty-context variant, but it keeps completion's context so
         * interception still applies.
         */
        private fun createCoroutineWithContext(completion: Continuation<Any?>, context: CoroutineContext, receiver: suspend Any?.() -> Any?, value: Any?): Continuation<Unit> =
            object : ContinuationImpl(completion, context) {
                private var started = false

                override fun invokeSuspend(result: Result<Any?>): Any? {
                    val outcome = result.getOrThrow()
                    if (started) return outcome
                    started = true
                    @Suppress("UNCHECKED_CAST")
                    return (receiver as (Any?, Continuation<Any?>) -> Any?).invoke(value, this)
                }
            }

        @JvmStatic
        fun ensureChecked(e: Throwable?) {
            // Null, RuntimeException and Error all count as unchecked. The call returns only for a
            // non-null checked exception and otherwise throws IllegalArgumentException.
            val isChecked = e != null && e !is RuntimeException && e !is Error
            val message = "Not a checked exception: $e"
            if (!isChecked) {
                throw IllegalArgumentException(message)
            }
        }

        @JvmStatic
        fun computeCapacity(expectedSize: Int, loadFactor: Double): Int {
            // Rounds down to a power of two and doubles once if that exceeds the load factor. For
            // example, expectedSize 10 at 0.75 gives tableSize 8 and limit 6, so the result is 16.
            // Sizes below 2 are raised to 2, which at 0.75 gives 4.
            val capacity = maxOf(expectedSize, 2)
            val tableSize = Integer.highestOneBit(capacity)
            if (capacity > (loadFactor * tableSize).toInt()) {
                val doubled = tableSize shl 1
                // A shift into the sign bit, as from 2^30, is capped at 2^30.
                return if (doubled <= 0) 1 shl 30 else doubled
            }
            return tableSize
        }

        // Create a suspend coroutine.
        @JvmStatic
        fun createCoroutine(receiver: suspend Any?.() -> Any?, value: Any?, completion: Continuation<Any?>): Continuation<Unit> =
            if (receiver is BaseContinuationImpl)
                /**
                 * A compiled suspend lambda builds its own continuation bound to value and
                 * completion.
                 */
                receiver.create(value, completion)
            else {
                val context = completion.context
                // Without a coroutine context a restricted continuation wraps the block
                if (context === EmptyCoroutineContext)
                    createCoroutineWithEmptyContext(completion, receiver, value)
                else
                    createCoroutineWithContext(completion, context, receiver, value)
            }

        @JvmStatic
        fun requireBundleKey(bundle: Bundle, key: String) = require(bundle.containsKey(key)) { "Bundle must contain $key" }

        @JvmStatic
        fun unboxIntOrZero(value: Int?): Int = value ?: 0

        @JvmStatic
        fun getIntOrDefault(key: String, map: Map<String, Any?>, default: Int): Int =
            if (map[key] != null) map[key].toString().toInt() else default

        @JvmStatic
        fun openLevel(level: Int) {
            // Clamps to 1..1580, so 0 opens level 1 and 2000 opens level 1580.
            val mLevel = min(max(level, 1), 1580)
            val levelConfig = SmartLevelDataReader().loadLevel(mLevel)
            // If no level data loads, no navigation happens.
            if (levelConfig != null) {
                val maxPassedLevel = GameSettings.getInstance().settings.passLevels.value
                val model = GameState(levelConfig)
                // A level at or below the highest passed level is marked passed; for example,
                // level 12 with passLevels 20.
                model.levelPassed = mLevel <= maxPassedLevel
                goToGameScreen(model)
            }
        }

        @JvmStatic
        fun goToGameScreen(model: GameState?) {
            val args = VMap().set("model", model)
            GameHolder.get().goScreen(GameScreen::class.java, args)
        }

        @JvmStatic
        fun goToLLKTestScreen(level: Int) {
            val argv = VMap().set("level", level)
            GameHolder.get().goScreen(LLKGameTestScreen::class.java, argv)
        }

        @JvmStatic
        fun goToMainTab(tab: Int) {
            // Page is always 1 here, whereas goToMainPage sets a page without a tab.
            val settings = VMap().set("page", 1).set("tab", tab)
            GameHolder.get().goScreen(MainScreen::class.java, settings)
        }

        @JvmStatic
        fun goToMainPage(page: Int) {
            val settings = VMap().set("page", page)
            GameHolder.get().goScreen(MainScreen::class.java, settings)
        }

        @JvmStatic
        @JvmOverloads
        fun startPkGame(enemyRankings: ArrayList<RankEntry>, rankType: Int = 1) {
            val options = LevelRegistry.getInstance().pickLevels()
            // Only the first picked entry is used, and the cast throws if it is not an Int.
            val pkLevelNum = options[0] as Int
            val bean = PkLevelDataReader().loadLevel(pkLevelNum)

            val pkRanking = PkRankLoader(bean)
            pkRanking.rankType = rankType
            // The same list is set on the ranking and then given templates, so the ranking sees
            // the assigned templates. The players through to a later round keep theirs.
            pkRanking.rankings = enemyRankings
            // Only rank type 1, the default, gets fresh random templates.
            if (rankType == 1) AiTemplates.getInstance().assignRandomTemplates(enemyRankings)
            val settings = VMap().set("model", pkRanking)
            GameHolder.get().goScreen(PKGameScreen::class.java, settings)
        }

        @JvmStatic
        fun getIntercepted(continuation: Continuation<Any?>): Continuation<Any?> {
            // Only ContinuationImpl instances get intercepted; any other continuation is returned
            // unchanged.
            return (continuation as? ContinuationImpl)?.intercepted() ?: continuation
        }

        @JvmStatic
        fun appendToList(list: Any?, item: Any?): Any? {
            // Grows lazily. Null plus a gives a, a plus b gives a new list [a, b], and [a, b] plus
            // c appends to that same list in place, so callers must keep the returned value.
            return when (list) {
                null -> item
                is ArrayList<*> -> {
                    @Suppress("UNCHECKED_CAST")
                    (list as ArrayList<Any?>).add(item)
                    list
                }
                else -> {
                    val arrayList = ArrayList<Any?>(4)
                    arrayList.add(list)
                    arrayList.add(item)
                    arrayList
                }
            }
        }

        @JvmStatic
        fun mixHash(hashCode: Int): Int = (Integer.rotateLeft((hashCode * -862048943L).toInt(), 15) * 461845907L).toInt()

        /**
         * Null and elements whose hash is 0 both map to 0, since mixHash(0) is 0.
         */
        @JvmStatic
        fun hashOf(elem: Any?): Int = mixHash(elem?.hashCode() ?: 0)
}
}
