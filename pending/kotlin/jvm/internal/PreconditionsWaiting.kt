/*
 * Provides static check helpers that throw IllegalArgumentException, IllegalStateException,
 * IndexOutOfBoundsException, ArithmeticException, NullPointerException or
 * AssertionFailedException, most with messages filled in by MergeGridGeometry.lenientFormat. The
 * companion also has helpers for drawing a random int from a range, escaping byte values, making a
 * JTS coordinate of a given dimension, taking the last or only element, and claiming a reusable
 * continuation. The index checks o and p both build their messages through b. Each instance
 * carries a selector a, and zza switches on it: the companion's b and c are built with 10 and 11.
 */
package kotlin.jvm.internal

import android.os.IBinder

import androidx.datastore.core.CorruptionException

import com.google.android.gms.ads.internal.client.zzby
import com.google.android.gms.ads.internal.util.client.zzq
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.ads.zzbvk
import com.google.android.gms.internal.play_billing.zzei
import com.google.common.collect.ImmutableList
import com.google.common.collect.Iterators
import com.google.gson.internal.ObjectConstructor

import continuation.Continuation
import coroutine.ActiveState
import coroutine.CompletedState
import coroutine.ReusableContinuation
import dispatch.ContinuationMarkers
import dispatch.DispatchingContinuation

import java.util.AbstractCollection

import kotlin.random.Random

import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.CoordinateXY
import org.locationtech.jts.geom.CoordinateXYM
import org.locationtech.jts.geom.CoordinateXYZM
import org.locationtech.jts.util.AssertionFailedException

import ranges.IntRange

/**
 * The value of a decides how zza converts its argument: 10 takes the first branch, and any other
 * value takes the binder-query branch.
 */
open class PreconditionsWaiting(@JvmField val a: Int) :
	ObjectConstructor<Any>, zzq, RewardItem {
	/**
	 * Each call returns a new, empty, mutable list, so callers never share the result.
	 */
	override fun construct(): Any = ArrayList<Any?>()

	companion object {
		@JvmField
		var d = 720.0f
		@JvmField
		var f = 1280.0f
		@JvmField
		var m = 0f
		@JvmField
		var r = 0f
		@JvmField
		var s = 0f
		@JvmField
		var t = 0f
		@JvmField
		var u = 0f
		@JvmField
		var v = false
		@JvmField
		var w = false
		@JvmField
		var z = ""
		// Built with 10, so its zza passes the binder to zzbvk.zzb.
		@JvmField
		val b = PreconditionsWaiting(10)
		// Built with 11, so its zza takes the branch that queries the binder's local interface.
		@JvmField
		val c = PreconditionsWaiting(11)

		@JvmStatic
		fun A(message: String?, assertion: Boolean) {
			if (!assertion) {
				if (message == null) {
					throw AssertionFailedException()
				}
				throw AssertionFailedException(message)
			}
		}

		@JvmStatic
		fun B(random: Random, range: IntRange): Int {
			if (range.isEmpty()) {
				throw IllegalArgumentException("Cannot get random in empty range: " + range)
			}
			val start = range.first
			val last = range.last
			// The upper bound of nextInt is exclusive, so last + 1 overflows when last is
			// Int.MAX_VALUE. For 1..Int.MAX_VALUE the second branch draws from 0 until MAX and
			// adds 1. Only the full Int range falls through to plain nextInt().
			val value = if (last < Int.MAX_VALUE) {
				random.nextInt(start, last + 1)
			} else if (start > Int.MIN_VALUE) {
				random.nextInt(start - 1, last) + 1
			} else {
				random.nextInt()
			}
			return value
		}

		@JvmStatic
		fun C(message: String?) {
			throw AssertionFailedException("Should never reach here" + if (message != null) ": $message" else "")
		}

		// Escapes the bytes, using octal escapes for non-printable ones.
		@JvmStatic
		fun D(bytes: zzei): String {
			val builder = StringBuilder(bytes.zzd())
			for (index in 0 until bytes.zzd()) {
				val value = bytes.zza(index)
				when (value.toInt()) {
					0x07 -> builder.append("\\a")
					0x08 -> builder.append("\\b")
					0x09 -> builder.append("\\t")
					0x0a -> builder.append("\\n")
					0x0b -> builder.append("\\v")
					0x0c -> builder.append("\\f")
					0x0d -> builder.append("\\r")
					0x22 -> builder.append("\\\"")
					0x27 -> builder.append("\\'")
					0x5c -> builder.append("\\\\")
					else -> if (value.toInt() >= 0x20 && value.toInt() <= 0x7e) {
						builder.append(value.toInt().toChar())
					} else {
						builder.append('\\')
						// The masks keep only the low eight bits. For example, -56 (bit pattern
						// 0xC8) fails the printable test and is written as \310.
						builder.append((((value.toInt() ushr 6) and 3) + '0'.code).toChar())
						builder.append((((value.toInt() ushr 3) and 7) + '0'.code).toChar())
						builder.append((((value.toInt() shr 0) and 7) + '0'.code).toChar())
					}
				}
			}
			return String(builder)
		}

		@JvmStatic
		fun a(iterable: Iterable<*>, collection: MutableCollection<Any?>): Boolean {
			return if (iterable is Collection<*>) {
				collection.addAll(iterable)
			} else Iterators.addAll(collection, iterable.iterator())
		}

		@JvmStatic
		fun b(index: Int, size: Int, desc: String): String {
			return if (index < 0) {
				MergeGridGeometry.lenientFormat("%s (%s) must not be negative", desc, index)
			} else if (size < 0) {
				throw IllegalArgumentException(com.badlogic.gdx.graphics.g3d.a_2.g(26, size, "negative size: "))
			} else {
				MergeGridGeometry.lenientFormat("%s (%s) must not be greater than size (%s)", desc, index, size)
			}
		}

		@JvmStatic
		fun d(min: Number, max: Number): String {
			return "Random range is empty: [$min, $max)."
		}

		@JvmStatic
		fun f(message: String?, expression: Boolean) {
			if (!expression) {
				throw IllegalArgumentException(message)
			}
		}

		@JvmStatic
		fun g(expression: Boolean) {
			if (!expression) {
				throw IllegalArgumentException()
			}
		}

		@JvmStatic
		fun h(
			expression: Boolean,
			errorMessageTemplate: String,
			first: Int,
			second: Int
		) {
			if (!expression) {
				throw IllegalArgumentException(
					MergeGridGeometry.lenientFormat(
						errorMessageTemplate,
						first,
						second
					)
				)
			}
		}

		@JvmStatic
		fun i(expression: Boolean, template: String, value: Long) {
			if (!expression) {
				throw IllegalArgumentException(MergeGridGeometry.lenientFormat(template, value))
			}
		}

		@JvmStatic
		fun j(expression: Boolean, template: String, value: Any?) {
			if (!expression) {
				throw IllegalArgumentException(MergeGridGeometry.lenientFormat(template, value))
			}
		}

		@JvmStatic
		fun k(expression: Boolean, message: String, first: Any?, second: Any?) {
			if (!expression) {
				throw IllegalArgumentException(MergeGridGeometry.lenientFormat(message, first, second))
			}
		}

		@JvmStatic
		fun l(index: Int, size: Int) {
			if (index >= 0 && index < size) {
				return
			}
			run {
				val desc: String
				if (index < 0) {
					desc = MergeGridGeometry.lenientFormat(
						"%s (%s) must not be negative",
						"index",
						index
					)
				} else {
					if (size < 0) {
						throw IllegalArgumentException(com.badlogic.gdx.graphics.g3d.a_2.g(26, size, "negative size: "))
					}
					desc = MergeGridGeometry.lenientFormat(
						"%s (%s) must be less than size (%s)",
						"index", index, size
					)
				}
				throw IndexOutOfBoundsException(desc)
			}
		}

		@JvmStatic
		fun m(value: Long, expression: Boolean) {
			if (!expression) {
				// The message names the value and 64, for example "overflow: checkedMultiply(5,
				// 64)"; the length only sizes the builder.
				val length = "checkedMultiply".length
				throw ArithmeticException(
					StringBuilder(length + 54).append("overflow: checkedMultiply(").append(value)
						.append(", 64)").toString()
				)
			}
		}

		@JvmStatic
		fun n(any: Any?, string: String?) {
			if (any == null) {
				throw NullPointerException(string)
			}
		}

		@JvmStatic
		fun o(index: Int, size: Int) {
			if (index < 0 || index > size) {
				throw IndexOutOfBoundsException(b(index, size, "index"))
			}
		}

		@JvmStatic
		fun p(start: Int, end: Int, size: Int) {
			if (start < 0 || end < start || end > size) {
				throw IndexOutOfBoundsException(
					if (start < 0 || start > size) {
						b(start, size, "start index")
					} else {
						if (end < 0 || end > size) {
							b(end, size, "end index")
						} else {
							MergeGridGeometry.lenientFormat(
								"end index (%s) must not be less than start index (%s)",
								end,
								start
							)
						}
					}
				)
			}
		}

		@JvmStatic
		fun r(message: String?, expression: Boolean) {
			if (!expression) {
				throw IllegalStateException(message)
			}
		}

		@JvmStatic
		fun s(expression: Boolean) {
			if (!expression) {
				throw IllegalStateException()
			}
		}

		@JvmStatic
		fun t(
			expression: Boolean,
			errorMessageTemplate: String,
			errorMessageArgs: Any?
		) {
			if (!expression) {
				throw IllegalStateException(
					MergeGridGeometry.lenientFormat(
						errorMessageTemplate,
						errorMessageArgs
					)
				)
			}
		}

		@JvmStatic
		fun u(dimension: Int, measures: Int): Coordinate {
			return when {
				dimension == 2 -> CoordinateXY()
				dimension == 3 && measures == 0 -> Coordinate()
				dimension == 3 && measures == 1 -> CoordinateXYM()
				dimension == 4 && measures == 1 -> CoordinateXYZM()
				else -> Coordinate()
			}
		}

		@JvmStatic
		fun v(expected: Any?, actual: Any) {
			if (actual != expected) {
				throw AssertionFailedException("Expected $expected but encountered $actual")
			}
		}

		@JvmStatic
		fun <T> w(list: ImmutableList<T>): T? {
			if (list is List<*>) {
				// An ImmutableList is a List, so it is read by index; an empty list throws
				// NoSuchElementException.
				return if (list.isEmpty()) {
					throw NoSuchElementException()
				} else {
					list[list.size - 1]
				}
			}
			val iterator: Iterator<T?> = list.iterator()
			var next: T?
			do {
				next = iterator.next()
			} while (iterator.hasNext())
			return next
		}

		@JvmStatic
		fun x(collection: AbstractCollection<*>): Any? {
			val iterator = collection.iterator()
			val any = iterator.next()
			if (!iterator.hasNext()) {
				return any
			}
			val stringBuilder =
				StringBuilder("expected one element but was: <").append(any)
			var count = 0
			while (count < 4 && iterator.hasNext()) {
				stringBuilder.append(", ").append(iterator.next())
				count++
			}
			if (iterator.hasNext()) {
				stringBuilder.append(", ...")
			}
			stringBuilder.append('>')
			throw IllegalArgumentException(stringBuilder.toString())
		}

		// Claims the reusable continuation cached on a dispatching continuation and resets it,
		// or creates a new one when none can be reused.
		@JvmStatic
		fun <T> y(delegate: Continuation<T>): ReusableContinuation<T> {
			// A delegate that is not dispatching has nothing cached, so a fresh continuation is
			// built with mode 1.
			if (delegate !is DispatchingContinuation) {
				return ReusableContinuation<T>(1, delegate)
			}
			val dispatching = delegate
			var reusable: ReusableContinuation<T>? = null
			claim@ while (true) {
				val updater = DispatchingContinuation.REUSABLE_CONTINUATION
				val current = updater.get(dispatching)
				val claimed = ContinuationMarkers.CLAIMED
				// An empty slot is marked CLAIMED and the loop ends without a cached instance, so
				// a new one is built at the bottom.
				if (current == null) {
					updater.set(dispatching, claimed)
					reusable = null
					break
				}
				if (current is ReusableContinuation<*>) {
					do {
						// A lost compareAndSet is retried while the slot still holds the same
						// instance; once the slot changes, the outer loop reads it again.
						if (updater.compareAndSet(dispatching, current, claimed)) {
							@Suppress("UNCHECKED_CAST")
							reusable = current as ReusableContinuation<T>
							break@claim
						}
					} while (updater.get(dispatching) === current)
					continue
				}
				// While the slot holds CLAIMED or a Throwable, the loop spins until it changes;
				// any other content is an error.
				if (current !== claimed && current !is Throwable) {
					throw IllegalStateException("Inconsistent state $current")
				}
			}
			var result: ReusableContinuation<T>? = null
			if (reusable != null) {
				val stateUpdater = ReusableContinuation.STATE
				val state = stateUpdater.get(reusable)
				// A completed state that still holds a resume token cannot be reused: its child is
				// detached and a new continuation is built instead.
				if (state is CompletedState && state.resumeToken != null) {
					reusable.detachChild()
				} else {
					// Resets the decision field and the state to active, so the cached instance
					// starts over as if new.
					ReusableContinuation.DECISION.set(reusable, 536870911)
					stateUpdater.set(reusable, ActiveState.INSTANCE)
					result = reusable
				}
				if (result != null) {
					return result
				}
			}
			// Reached when nothing was cached or the cached instance could not be reused.
			return ReusableContinuation<T>(2, delegate)
		}
	}

	override fun getAmount(): Int = 1

	override fun getType(): String = ""

	/**
	 * Rethrows the given exception; the Any return type lets a call stand where a value is
	 * expected.
	 */
	fun z(e: CorruptionException): Any {
		throw e
	}

	override fun zza(value: Any?): Any? {
		when (a) {
			10 -> return zzbvk.zzb(value as IBinder?)
			else -> {
				// A null binder gives null. A local object of type zzby is used directly;
				// otherwise the binder is wrapped in a new zzby.
				val binder = value as IBinder?
				val creator: zzby?
				if (binder == null) {
					creator = null
				} else {
					val localInterface =
						binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IAdManagerCreator")
					creator = if (localInterface is zzby) localInterface else zzby(binder)
				}
				return creator
			}
		}
	}
}
