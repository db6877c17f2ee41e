/*
 * Collects static helpers for the game's services, settings, text-mode costs, ring geometry and
 * on-screen messages. The service registry accessor creates and registers one ServiceRegistryApi
 * the first time it is asked, and getObject and getActor go through it. lookAheadMode reads
 * characters from a start position and adds fractional costs for six modes. It uses the character
 * tests and computeMinRounded to pick a mode once four characters are read or the text ends. The
 * dialog helpers build actors, add them to the GameHolder stage and animate them. The reward
 * dialog opens above a given actor and is pushed back inside the design width and height.
 */
package app.barcode.aztec

import app.asset.AssetCache
import app.asset.ActionRegistry
import app.battle.ActorLayout
import app.media.ActorUtils
import app.media.GroupCopier
import app.model.RewardItem2
import app.reward.RewardGroup
import app.reward.RewardPanel
import app.reward.SimpleRewardItem
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import util.ObjectTriple
import app.asset.ServiceRegistry
import app.asset.SettingsStore
import services.ServiceRegistryApi
import services.ServiceRegistryImpl
import app.ui.effect.EffectLauncher
import app.resources.LocalizedStrings
import app.ui.effect.LabelToast
import app.ui.effect.MessageToast
import cn.lorrolix.frame.GameHolder
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.google.gson.internal.ObjectConstructor
import org.locationtech.jts.geom.CoordinateSequence
import java.util.Arrays

object GameUtils : ObjectConstructor<Any> {
    @JvmStatic
    fun getServiceRegistry(): ServiceRegistryApi {
        // The registry is looked up first and a new ServiceRegistryImpl is created only when none
        // is registered, so later calls return the registered instance.
        var it = ServiceRegistry.get(ServiceRegistryApi::
        class.java)
        if (it == null) {
            val impl = ServiceRegistryImpl()
            it = impl
            impl.keys = HashSet()
            ServiceRegistry.register(ServiceRegistryApi::
            class.java, it)
        }
        return it
    }

    @JvmStatic
    fun throwIllegalChar(c: Char) {
        val hex = Integer.toHexString(c.code)
        // The hex code is left-padded to four digits. For example, 'é' (0xE9) gives "e9" and is
        // reported as 0x00e9. A Char never has more than four hex digits, so the substring length
        // is never negative.
        val pad = "0000".substring(0, 4 - hex.length) + hex
        throw IllegalArgumentException("Illegal character: $c (0x$pad)")
    }

    @JvmStatic
    fun isDigit(c: Char): kotlin.Boolean {
        return c in '0'..'9'
    }

    /** Checks if [c] is in the Latin-1 Supplement range  */
    @JvmStatic
    fun isLatin1Extended(c: Char): kotlin.Boolean {
        return c in '\u0080'..'\u00ff'
    }

    @JvmStatic
    fun isExponentInRange(d: Double): kotlin.Boolean {
        // Math.getExponent returns 1024 for NaN and infinities, so those fail and every finite
        // value, subnormals included, passes.
        val exp = Math.getExponent(d)
        return exp <= 1023
    }

    /** Characters that mode 3 of [lookAheadMode] counts at the lowest cost */
    @JvmStatic
    fun isAllowedChar(c: Char): kotlin.Boolean {
        return c == '\r' || c == '*' || c == '>' || c == ' ' || c in '0'..'9' || c in 'A'..'Z'
    }

    /**
     * Rounds each of the first six penalties up and marks with a 1 every index whose rounded value
     * ties the lowest, clearing the marks whenever a lower value appears. For example, [1.5, 2.0,
     * 1.2, 3.0, 2.0, 2.25] rounds to [2, 2, 2, 3, 2, 3], returns 2 and leaves marks [1, 1, 1, 0,
     * 1, 0]. All three arrays need at least six entries.
     */
    @JvmStatic
    fun computeMinRounded(penalties: FloatArray, roundedPenalties: IntArray, countsTimes6: ByteArray): Int {
        Arrays.fill(countsTimes6, 0.toByte())
        var minPenaltyRounded = Int.MAX_VALUE
        for (i in 0 until 6) {
            val pRound = Math.ceil(penalties[i].toDouble()).toInt()
            roundedPenalties[i] = pRound
            if (minPenaltyRounded > pRound) {
                Arrays.fill(countsTimes6, 0.toByte())
                minPenaltyRounded = pRound
            }
            if (minPenaltyRounded == pRound) {
                countsTimes6[i]++
            }
        }
        return minPenaltyRounded;
    }

    /**
     * Estimates the cost of each of the six modes for the text from [startPos]
     * and returns the index of the mode to use.
     */
    @JvmStatic
    fun lookAheadMode(text: CharSequence, startPos: Int, currentMode: Int): Int {
        if (startPos >= text.length) {
            return currentMode
        }
        val charCounts: FloatArray
        // The current mode starts at cost 0 and every other mode carries one extra unit for
        // switching. For example, currentMode 2 gives [1, 2, 0, 2, 2, 2.25].
        if (currentMode == 0) {
            charCounts = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
        } else {
            charCounts = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
            charCounts[currentMode] = 0.0f
        }
        var charsProcessed = 0
        while (true) {
            val pos = startPos + charsProcessed
            // At the end of the text, mode 0 wins any tie for the lowest cost. Otherwise a mode
            // that alone holds the minimum is checked in the order 5, 4, 2, 3, and mode 1 is the
            // fallback.
            if (pos == text.length) {
                val counts = ByteArray(6)
                val rounded = IntArray(6)
                val min = computeMinRounded(charCounts, rounded, counts)
                var minCount = 0
                for (i in 0 until 6) {
                    minCount += counts[i]
                }
                if (rounded[0] == min) {
                    return 0
                }
                if (minCount == 1 && counts[5] > 0) {
                    return 5
                }
                if (minCount == 1 && counts[4] > 0) {
                    return 4
                }
                if (minCount == 1 && counts[2] > 0) {
                    return 2
                }
                if (minCount == 1 && counts[3] > 0) {
                    return 3
                }
                return 1
            }
            val c = text[pos]
            charsProcessed++
            if (isDigit(c)) {
                charCounts[0] += 0.5f
            } else if (isLatin1Extended(c)) {
                charCounts[0] = Math.ceil(charCounts[0].toDouble()).toFloat() + 2.0f
            } else {
                charCounts[0] = Math.ceil(charCounts[0].toDouble()).toFloat() + 1.0f
            }
            // Modes 1 and 2 charge 2/3 for space and digits, mode 1 also for uppercase and mode 2
            // for lowercase. Other characters cost twice that, or four times for the 0x80–0xFF
            // range.
            if (c != ' ' && c !in '0'..'9' && c !in 'A'..'Z') {
                if (isLatin1Extended(c)) {
                    charCounts[1] += 2.6666667f
                } else {
                    charCounts[1] += 1.3333334f
                }
            } else {
                charCounts[1] += 0.6666667f
            }
            if (c != ' ' && c !in '0'..'9' && c !in 'a'..'z') {
                if (isLatin1Extended(c)) {
                    charCounts[2] += 2.6666667f
                } else {
                    charCounts[2] += 1.3333334f
                }
            } else {
                charCounts[2] += 0.6666667f
            }
            if (isAllowedChar(c)) {
                charCounts[3] += 0.6666667f
            } else if (isLatin1Extended(c)) {
                charCounts[3] += 4.3333335f
            } else {
                charCounts[3] += 3.3333333f
            }
            // Mode 4 is cheap for the ' ' to '^' range. Mode 5 below charges one unit for every
            // character.
            if (c >= ' ' && c <= '^') {
                charCounts[4] += 0.75f
            } else if (isLatin1Extended(c)) {
                charCounts[4] += 4.25f
            } else {
                charCounts[4] += 3.25f
            }
            charCounts[5] += 1.0f
            // After four or more characters the costs are checked on each step. Mode 0 wins early
            // only when it is strictly below all five others.
            if (charsProcessed >= 4) {
                val rounded = IntArray(6)
                val counts = ByteArray(6)
                computeMinRounded(charCounts, rounded, counts)
                var minCount = 0
                for (i in 0 until 6) {
                    minCount += counts[i]
                }
                val firstRounded = rounded[0]
                val lastRounded = rounded[5]
                if (firstRounded < lastRounded && firstRounded < rounded[1] && firstRounded < rounded[2] &&
                    firstRounded < rounded[3] && firstRounded < rounded[4]) {
                    return 0
                }
                // When mode 5 has already fallen below mode 0, or none of modes 1 to 4 ties the
                // minimum, the code drops to return 5.
                if (lastRounded >= firstRounded) {
                    val mode1Count = counts[1]
                    val mode2Count = counts[2]
                    val mode3Count = counts[3]
                    val mode4Count = counts[4]
                    if (mode1Count + mode2Count + mode3Count + mode4Count != 0) {
                        if (minCount == 1 && mode4Count > 0) {
                            return 4
                        }
                        if (minCount == 1 && mode2Count > 0) {
                            return 2
                        }
                        if (minCount == 1 && mode3Count > 0) {
                            return 3
                        }
                        // Mode 1 is chosen early only when its cost plus one still beats modes 0,
                        // 5, 4 and 2.
                        val mode1Rounded = rounded[1]
                        val mode1Plus = mode1Rounded + 1
                        if (mode1Plus < firstRounded && mode1Plus < lastRounded && mode1Plus < rounded[4] &&
                            mode1Plus < rounded[2]) {
                            val mode3Rounded = rounded[3]
                            if (mode1Rounded < mode3Rounded) {
                                return 1
                            }
                            if (mode1Rounded == mode3Rounded) {
                                // On a tie between modes 1 and 3, the scan picks 3 if '\r', '*' or
                                // '>' comes before any character that isAllowedChar rejects, and
                                // picks 1 otherwise.
                                for (p in startPos + charsProcessed + 1 until text.length) {
                                    val tc = text[p]
                                    if (tc == '\r' || tc == '*' || tc == '>') {
                                        return 3
                                    }
                                    if (!isAllowedChar(tc)) {
                                        break
                                    }
                                }
                                return 1
                            }
                        }
                        // No decision yet, so the next character is read.
                        continue
                    }
                }
                return 5
            }
        }
    }

    /** Absolute area of a ring, computed with the shoelace formula */
    @JvmStatic
    fun ringArea(ring: CoordinateSequence): Double {
        // Fewer than three coordinates give area 0.
        val size = ring.size()
        var area = 0.0
        if (size >= 3) {
            val p0 = ring.createCoordinate()
            val p1 = ring.createCoordinate()
            val p2 = ring.createCoordinate()
            ring.getCoordinate(0, p1)
            ring.getCoordinate(1, p2)
            // Every x is shifted by the first x to keep the products small. Each step adds x_i *
            // (y_{i-1} - y_{i+1}) for i from 1 to size - 2. For a closed ring the first and last
            // points have shifted x 0, so their terms would add nothing. For example, the square
            // (0,0),(1,0),(1,1),(0,1),(0,0) sums to -2, which halves to -1 and returns 1.
            val x0 = p1.x
            p2.x -= x0
            var sum = 0.0
            var i = 1
            while (i < size - 1) {
                p0.y = p1.y
                p1.x = p2.x
                p1.y = p2.y
                i++
                ring.getCoordinate(i, p2)
                p2.x -= x0
                val x1 = p1.x
                sum += x1 * (p0.y - p2.y)
            }
            area = sum / 2.0
        }
        return Math.abs(area)
    }

    @JvmStatic
    fun getObject(key: String): Any? {
        return getServiceRegistry().findObject(key)
    }

    @JvmStatic
    fun getActor(key: String): Actor {
        return getServiceRegistry().findActor(key)
    }


    @JvmStatic
    fun getSettingBool(key: String, defValue: Boolean): Boolean {
        // All settings helpers use the store named "_gameSetting"; putSettingLong passes flush
        // before the key and value.
        return SettingsStore.getStore("_gameSetting").getBoolean(key, defValue)
    }

    @JvmStatic
    fun putSettingBool(key: String, value: Boolean, flush: Boolean) {
        SettingsStore.getStore("_gameSetting").putBoolean(key, value, flush)
    }

    @JvmStatic
    fun putSettingLong(
        flush: Boolean,
        key: String,
        value: Long
    ) {
        SettingsStore.getStore("_gameSetting").putLong(flush, key, value)
    }

    @JvmStatic
    fun playEffectAt(effect: String, x: Float, y: Float) {
        val counter = EffectLauncher.counter
        // The effect key is resolved through LocalizedStrings before it is shown at the given
        // stage position.
        EffectLauncher.show(2, LocalizedStrings.get(effect), x, y)
    }

    @JvmStatic
    fun showToast(message: String) {
        val actor = LabelToast()
        (actor.holder.a as Label).setWrap(true)
        (actor.holder.a as Label).setText(message)
        actor.duration = 1f
        // Without a stage the toast is configured but never added or animated.
        val s = GameHolder.getStage() ?: return
        actor.setPosition(s.width / 2, s.height / 2, Align.center)
        s.addActor(actor)
        // The toast starts transparent at 0.9 scale, so the sequence below scales and fades it in
        // from there.
        actor.color = Color.CLEAR
        actor.setScale(0.9f)
        // The toast fades and scales in, holds for duration seconds, then rises 200 units while
        // fading out and removes itself.
        actor.addAction(
            Actions.sequence(
            Actions.parallel(
                Actions.scaleTo(1f, 1f, actor.fadeDuration, Interpolation.pow2In),
                Actions.alpha(1f, actor.fadeDuration, Interpolation.pow2In),
            ),
            Actions.delay(actor.duration),

            Actions.parallel(
                Actions.moveBy(0f, 200f, actor.fadeDuration, Interpolation.pow2Out),
                Actions.scaleTo(0.9f, 0.9f, actor.fadeDuration, Interpolation.pow2Out),
                Actions.alpha(0f, actor.fadeDuration, Interpolation.pow2Out),
            ),
            Actions.removeActor(),
            )
        )
    }

    @JvmStatic
    fun showRewardDialog(animateNearBy: Actor, reward: List<RewardItem2>?) {
        val s = GameHolder.getStage()
        val dialog = RewardPanel()


        val views = ObjectTriple()
        dialog.panel = views
        dialog.rewards = reward

        // The lookups and casts below need the copied "rewardDialog" children. A missing child or
        // a child of another type makes the cast throw.
        GroupCopier.copyGroup(dialog,"rewardDialog")
        views.a = dialog.findActor("contentGroup") as Group
        views.b = dialog.findActor("bg") as Image
        views.c = dialog.findActor("direct") as Image
        val goodsGroup = RewardGroup()
        goodsGroup.rewardList = ArrayList<SimpleRewardItem>()
        goodsGroup.rewards = reward
        if (reward != null && reward!!.size > 0) {
            // 奖品挺多的则自动多行
            val goodsCount = (goodsGroup.rewardList as ArrayList<SimpleRewardItem>).let { items ->
                reward!!.forEach {
                    items.add(SimpleRewardItem(it))
                }
                items.size
            }
            // The grid columns depend on the item count: 1 to 5 items all in one row, 6 gives 3
            // per row, 7 or 8 gives 4, and 9 or more gives 5.
            val maxItemOneRow = if (goodsCount > 8) 5 else if (goodsCount > 6) 4 else if (goodsCount == 6) 3 else goodsCount
            val boundary = 10f
            ActorLayout.layoutGrid(goodsGroup, maxItemOneRow, 0f, boundary, *(goodsGroup.rewardList as ArrayList<SimpleRewardItem>).toTypedArray<Actor>())

        }
        val margin: kotlin.Float = 30f
        goodsGroup.setOrigin(Align.center)
        // The dialog adds a 30-unit margin on every side of the reward grid. For example, a
        // 200×100 grid gives a 260×160 dialog, and the background is sized to match.
        val rewardWidth: kotlin.Float = goodsGroup.width + margin + margin
        val rewardHeight: kotlin.Float = goodsGroup.height + margin + margin
        dialog.setSize(rewardWidth, rewardHeight)
        (views.a as Group).setSize(rewardWidth, rewardHeight)
        // 对话框尺寸确定拿来设置背景图
        val bg = views.b as Image
        bg.setSize(rewardWidth, rewardHeight)
        val bgdirect = views.c as Image
        // The pointer image is centred horizontally and hangs 20 units below the dialog's bottom
        // edge.
        bgdirect.setPosition(rewardWidth / 2 - bgdirect.width / 2, -20f)
        (views.a as Group).addActor(goodsGroup)

        ActorUtils.centerInParent(goodsGroup)
        dialog.setOrigin(Align.center or Align.bottom)
        // The anchor is the top centre of animateNearBy in stage coordinates, and the dialog's
        // centre is placed 100 units above it.
        var nearByPos = animateNearBy.localToStageCoordinates(
            Vector2(
                animateNearBy.width / 2,
                animateNearBy.height
            )
        )
        dialog.setPosition(nearByPos.x, nearByPos.y + 100, Align.center)
        // The stage must exist here, because the non-null assertion throws otherwise.
        s!!.addActor(dialog)

        // 检查两侧的外溢
        if (dialog.stage!=null) {
            nearByPos = dialog.localToStageCoordinates(Vector2(0f, 0f))
            val edge = 10f
            if (nearByPos.x < edge) {
                // overflow on left
                val overflow = edge - nearByPos.x
                // Left overflow moves the dialog right and the pointer left by up to the same
                // amount, keeping the pointer at least 30 units in from the dialog's left edge.
                // For example, with x = -15 and the pointer at 80, both shift by 25, so the
                // pointer stays over the target.
                val allowed = Math.min(overflow, (views.c as Image).getX() - 30)
                dialog.moveBy(overflow, 0f)
                // 尖尖要反向拉回来一点
                (views.c as Image).moveBy(-allowed, 0f)
            }
            if (nearByPos.x + dialog.width > cn.lorrolix.frame.VGame.designWidth - edge) {
                // overflow on right
                val overflow = nearByPos.x + dialog.width - (cn.lorrolix.frame.VGame.designWidth - edge)
                // This mirrors the left case against the VGame.designWidth limit. The pointer keeps 30 units
                // clear of the dialog's right edge.
                val allowed = Math.min(overflow, dialog.width - 30 - (views.c as Image).getX(Align.right))
                dialog.moveBy(-overflow, 0f)
                // 尖尖要反向拉回来一点
                (views.c as Image).moveBy(allowed, 0f)
            }
            // Top overflow only moves the dialog down, and the pointer is left where it is. The
            // bottom edge is not checked.
            if (nearByPos.y + dialog.height > cn.lorrolix.frame.VGame.designHeight) {
                // overflow on top
                val overflow = nearByPos.y + dialog.height - cn.lorrolix.frame.VGame.designHeight
                dialog.moveBy(0f, -overflow)
            }
        }


        // The dialog starts transparent. The cached "common/ToastDialogShow" action runs next, and
        // the dialog removes itself once that action ends.
        dialog.setColor(Color.CLEAR)
        dialog
            .addAction(
                Actions.sequence(
                    AssetCache.getInstance().streamCache.getAction("common/ToastDialogShow"),
                    Actions.removeActor()
                )
            )

        // An ActionRegistry is fetched or created and registered on first use, so later dialogs
        // join the same listener list.
        val actionRegistry: ActionRegistry = ActionRegistry::class.java.let { ServiceRegistry.get(it) }?: let {
            val r: ActionRegistry = ActionRegistry()
            ServiceRegistry.register(ActionRegistry::class.java,r)
            r
        }
        actionRegistry.listeners.add(dialog)
    }

    @JvmStatic
    fun showMessageDialog(pTip: String) {
        val toast = MessageToast()
        toast.setMessage(pTip)
        toast.show()
    }

    @JvmStatic
    fun showWarningDialog(pTip: String) {
        val toast = MessageToast()
        toast.setMessage(pTip)
        // The warning variant only swaps the first view's drawable for "core/toastWarn" before
        // showing the same message toast.
        val mToastWarnImg = AssetCache.getInstance().textureCache.getDrawable("core/toastWarn")
        (toast.views.a as Image).setDrawable(mToastWarnImg)
        toast.show()
    }

    override fun construct(): Any {
        // Each call returns a new, empty LinkedHashSet, which keeps insertion order.
        return LinkedHashSet<Any?>()
    }
}
