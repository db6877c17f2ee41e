/*
 * Holds stateless static helpers for exceptions, double merging, building sets from varargs and
 * reading one Drive metadata field. It also implements two interface methods: one builds a
 * concurrent sorted map and the other adapts a Binder. The companion keeps one shared instance and
 * one nullable, mutable zzaf slot.
 */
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

open class MergeGridGeometryWaiting : ObjectConstructor<Any>, zzq {
	/**
	 * Returns a new, empty, thread-safe sorted map on every call.
	 */
	override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()

	companion object {
		@JvmField
		var a: zzaf? = null

		@JvmField
		val b = MergeGridGeometryWaiting()

		@JvmStatic
		fun a(target: Throwable, toSuppress: Throwable) {
			// Throwable.addSuppressed rejects self-suppression, so a throwable is never added to
			// itself.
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
		fun g(vararg args: Any?): HashSet<Any?> {
			val set = HashSet<Any?>(Maps.mapCapacity(args.size))
			ArrayConversions.toCollection(args, set)
			return set
		}

		@JvmStatic
		fun i(vararg array: Any?): Set<Any?> {
			val set: Set<Any?>
			val size = array.size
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
		// A null binder yields null. Otherwise, an existing zzdx local interface is reused, and
		// any other binder is wrapped in a new zzdx.
		val binder = value as IBinder?
		val tester: zzdx?
		if (binder == null) {
			tester = null
		} else {
			val localInterface =
				binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator")
			tester = if (localInterface is zzdx) localInterface
			else zzdx(binder, "com.google.android.gms.ads.internal.client.IOutOfContextTesterCreator")
		}
		return tester
	}
}
