package kotlin.jvm.internal

import android.os.IBinder

import collectionutils.ArrayConversions
import collectionutils.Maps

import com.badlogic.gdx.math.Vector2
import com.google.android.gms.ads.internal.client.zzdx
import com.google.android.gms.ads.internal.util.client.zzq
import com.google.android.gms.drive.metadata.MetadataField
import com.google.android.gms.drive.metadata.internal.MetadataBundle
import com.google.android.gms.measurement.internal.zzaf
import com.google.gson.internal.ObjectConstructor

import app.level.MergeLevelData

import numbers.DoubleChecks

import platform.Platform

import java.io.PrintWriter
import java.io.StringWriter
import java.util.Collections
import java.util.concurrent.ConcurrentSkipListMap
import java.util.logging.Level
import java.util.logging.Logger

/**
 * construct() returns a new empty ConcurrentSkipListMap; zza wraps a binder.
 */
open class l_2 : ObjectConstructor<Any>, zzq {
	override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()

	companion object {
		@JvmField
		var a: zzaf? = null

		@JvmField
		val b = l_2()

		@JvmStatic
		fun a(target: Throwable, toSuppress: Throwable) {
			// Throwable.addSuppressed rejects suppressing itself, so the same instance is skipped.
			if (target !== toSuppress) {
				Platform.IMPLEMENTATIONS.addSuppressed(target, toSuppress)
			}
		}

		@JvmStatic
		fun b(value: Double, other: Double): Double {
			if (DoubleChecks.isNaN(value)) {
				return other
			}
			return if (!DoubleChecks.isNaN(other) && value != other) Double.NaN else value
		}

		@JvmStatic
		fun d(levelData: MergeLevelData, column: Int, row: Int): Vector2 {
			val rowF = row.toFloat()
			// Each row or column step moves 80 in x and 45 in y. For example, sizeX 5, column 0
			// and row 0 give (80, 225).
			val startY = rowF * 45.0f + (levelData.sizeX - column - 1) * 45.0f
			return Vector2(rowF * 80.0f + column * 80.0f + 80.0f, startY + 45.0f)
		}

		@JvmStatic
		fun e(levelData: MergeLevelData, column: Int, row: Int): Vector2 {
			val rowF = row.toFloat()
			val startY = rowF * 45.0f + (levelData.sizeX - column - 1) * 45.0f
			// Same cell origin as d without the one-cell offset: sizeX 5, column 0 and row 0 give
			// (0, 180).
			return Vector2(80.0f * rowF + column * 80.0f, startY)
		}

		@JvmStatic
		fun f(levelData: MergeLevelData): Vector2 {
			val sizeX = levelData.sizeX
			val sizeY = levelData.sizeY
			// Total extent of a grid of sizeX by sizeY cells.
			return Vector2(sizeY * 80.0f + sizeX * 80.0f, sizeY * 45.0f + sizeX * 45.0f)
		}

		@JvmStatic
		fun g(vararg args: Any?): HashSet<Any?> {
			// Pre-sized from the argument count; duplicates collapse.
			val set = HashSet<Any?>(Maps.mapCapacity(args.size))
			ArrayConversions.toCollection(args, set)
			return set
		}

		@JvmStatic
		fun h(template: String, vararg args: Any?): String {
			// Overwrites the vararg array with the strings of its arguments. A throwing toString
			// is logged and replaced by "<Class@hash threw ExceptionClass>".
			@Suppress("UNCHECKED_CAST")
			val values = args as Array<Any?>
			for (index in values.indices) {
				val value = values[index]
				values[index] = if (value == null) {
					"null"
				} else {
					try {
						value.toString()
					} catch (e: Exception) {
						val name = value.javaClass.name
						val code = Integer.toHexString(System.identityHashCode(value))
						val capacity = androidx.core.widget.g_2.g(name.length + 1, code)
						val identityString = StringBuilder(capacity).append(name).append('@').append(code).toString()

						Logger.getLogger("com.google.common.base.Strings")
							.log(
								Level.WARNING,
								if (identityString.isNotEmpty()) "Exception during lenientFormat for $identityString" else "Exception during lenientFormat for ",
								e
							)
						val name2 = e.javaClass.name
						val nameCapacity = androidx.core.widget.g_2.g(9, identityString)
						StringBuilder(name2.length + nameCapacity).append("<").append(identityString)
							.append(" threw ").append(name2).append(">").toString()
					}
				}
			}

			val builder =
				StringBuilder(values.size * 16 + template.length)
			var templateStart = 0
			var argIndex = 0
			while (argIndex < values.size) {
				// Only %s is recognised; other % sequences are copied unchanged.
				val placeholderStart = template.indexOf("%s", templateStart)
				if (placeholderStart == -1) {
					break
				}
				builder.append(template, templateStart, placeholderStart)
				builder.append(values[argIndex])
				templateStart = placeholderStart + 2
				argIndex++
			}
			builder.append(template, templateStart, template.length)

			// if we run out of placeholders, append the extra args in [brackets]
			if (argIndex < values.size) {
				// For example, h("a %s", 1, 2) gives "a 1 [2]".
				builder.append(" [")
				builder.append(values[argIndex++])
				while (argIndex < values.size) {
					builder.append(", ")
					builder.append(values[argIndex++])
				}
				builder.append(']')
			}
			return builder.toString()
		}

		@JvmStatic
		fun i(vararg array: Any?): Set<Any?> {
			val set: Set<Any?>
			val size = array.size
			// Zero and one element use the shared empty and singleton sets. Larger arrays keep
			// insertion order and drop duplicates.
			if (size != 0) {
				if (size != 1) {
					val linkedHashSet = LinkedHashSet<Any?>(Maps.mapCapacity(array.size))
					set = linkedHashSet
					ArrayConversions.toCollection(array, linkedHashSet)
				} else {
					set = Collections.singleton(array[0])
				}
			} else {
				set = emptySet()
			}
			return set
		}

		@JvmStatic
		fun j(exception: Exception): String {
			val stringWriter = StringWriter()
			val printWriter = PrintWriter(stringWriter)
			exception.printStackTrace(printWriter)
			// Flush so the buffered trace reaches the StringWriter before it is read.
			printWriter.flush()
			return stringWriter.toString()
		}

		@JvmStatic
		fun k(metadataBundle: MetadataBundle): MetadataField<*> {
			val zzbg = metadataBundle.zzbg()
			val size = zzbg.size
			require(size == 1) { "bundle should have exactly 1 populated field" }
			return zzbg.iterator().next() as MetadataField<*>
		}
	}

	override fun zza(value: Any?): Any? {
		val binder = value as IBinder?
		val tester: zzdx?
		if (binder == null) {
			tester = null
		} else {
			val localInterface =
				binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator")
			// Prefer the in-process implementation; otherwise wrap the binder in a proxy.
			tester = if (localInterface is zzdx) localInterface
			else zzdx(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator")
		}
		return tester
	}
}
