/*
 * Turns graph edges into directed edge ends around each of their points, and starts coroutines on
 * a context built from a caller's own context. computeEdgeEnds first adds each edge's two end
 * vertices to its point list, then walks the sorted points while holding the previous, current and
 * next point. For each point it emits a backward end with a flipped label and a forward end with a
 * copy of the label, each aimed at the nearest vertex or neighbouring point. The two start
 * functions share one context recipe and differ only in the coroutine type they create and whether
 * they return it.
 */
package app.barcode.aztec

import coroutines.CoroutineOwner
import coroutines.ActiveCoroutine
import coroutines.LazyCoroutine
import coroutines.LazyScopedCoroutine
import coroutines.DefaultDispatcherHolder
import coroutines.ActiveScopedCoroutine
import coroutines.CoroutineContextUtil
import android.os.IBinder
import app.asset.ServiceRegistry
import app.asset.AssetCache
import app.asset.ActionRegistry
import app.battle.ActorLayout
import app.heap.ContextProvider
import app.media.GroupCopier
import app.media.ActorUtils
import app.model.RewardItem2
import app.reward.RewardGroup
import app.reward.RewardPanel
import app.reward.SimpleRewardItem
import app.resources.LocalizedStrings
import app.ui.effect.EffectLauncher
import app.ui.effect.LabelToast
import app.ui.effect.MessageToast
import graph.EdgeEnd
import graph.EdgeLabel
import graph.EdgePoint
import graph.GraphEdge
import com.google.android.gms.internal.ads.ag
import functions.SuspendBlock
import cn.lorrolix.frame.GameHolder
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import com.google.android.gms.ads.internal.util.client.zzq
import com.google.android.gms.drive.events.zzn
import com.google.android.gms.internal.ads.zzbio
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import org.locationtech.jts.geom.Coordinate
import java.util.TreeMap

/**
 * The members of GameUtils (src/main/java/app/barcode/aztec/GameUtils.kt) that wait here for the
 * classes they use (the coroutine and graph classes, the reward panel, the effect
 * launcher); each goes back into GameUtils, with the supertypes zzn and zzq, once these compile.
 */
object GameUtilsWaiting : zzn, zzq {    /**
     * Builds edge ends on both sides of every point of each edge's point list,
     * after adding the edge's first and last coordinates to that list.
     */
    @JvmStatic
    fun computeEdgeEnds(edges: Iterator<*>): ArrayList<EdgeEnd> {
        val list = ArrayList<EdgeEnd>()
        while (edges.hasNext()) {
            val edge = edges.next() as GraphEdge
            val pointList = edge.pointList
            val listEdge = pointList.edge as GraphEdge
            val listPoints = listEdge.points
            val last = listPoints.size - 1
            // The first vertex is added at segment 0 and the last at segment last, both at
            // distance 0, so every walk begins and ends on a vertex.
            pointList.add(listPoints[0], 0, 0.0)
            pointList.add(listEdge.points[last], last, 0.0)
            // The values come back in the TreeMap's key order, and the walk below relies on that
            // order.
            val pointIterator = (pointList.pointMap as TreeMap<*, *>).values.iterator()
            if (!pointIterator.hasNext()) {
                continue
            }
            var point: EdgePoint? = pointIterator.next() as EdgePoint
            var previous: EdgePoint? = null
            // The loop runs one step past the last point: next becomes null, then point becomes
            // null, and the break ends the walk.
            while (true) {
                val next: EdgePoint? = if (pointIterator.hasNext()) {
                    pointIterator.next() as EdgePoint
                } else {
                    null
                }
                if (point != null) {
                    val distance = point.distance
                    val coordinate = point.coordinate
                    val points = edge.points
                    val segmentIndex = point.segmentIndex
                    // No end before the point when it lies on the very first vertex
                    if (!(distance == 0.0 && segmentIndex == 0)) {
                        // A point at distance 0 sits on vertex segmentIndex, so the vertex behind
                        // it is segmentIndex - 1. For example, a point on vertex 3 looks back to
                        // points[2], while a point 0.4 into segment 3 looks back to points[3].
                        val index = if (distance == 0.0) segmentIndex - 1 else segmentIndex
                        var other: Coordinate = points[index]
                        // When the previous point lies on or past that vertex, it is nearer than
                        // the vertex and becomes the far end instead.
                        if (previous != null && previous.segmentIndex >= index) {
                            other = previous.coordinate
                        }
                        val label = EdgeLabel(edge.label)
                        // Only the backward end gets the flipped label; the forward end below
                        // keeps the edge's own orientation.
                        label.flip()
                        list.add(EdgeEnd(edge, coordinate, other, label))
                    }
                    val index = segmentIndex + 1
                    if (index < points.size || next != null) {
                        var other: Coordinate = points[index]
                        // A next point in the same segment is nearer than the following vertex, so
                        // the end points at it.
                        if (next != null && next.segmentIndex == segmentIndex) {
                            other = next.coordinate
                        }
                        list.add(EdgeEnd(edge, coordinate, other, EdgeLabel(edge.label)))
                    }
                }
                if (point == null) {
                    break
                }
                previous = point
                point = next
            }
        }
        return list
    }

    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    fun startCoroutine(provider: ContextProvider, block: SuspendBlock): ActiveCoroutine<Any?> {
        val context = EmptyCoroutineContext
        val start = CoroutineStart.DEFAULT
        // Both start functions give the caller's context priority and add the default dispatcher
        // only when nothing in the merged context is a ContinuationInterceptor.
        var newContext = CoroutineContextUtil.merge(provider.coroutineContext(), context, true)
        val defaultDispatcher = DefaultDispatcherHolder.defaultDispatcher
        if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
            newContext = newContext.plus(defaultDispatcher)
        }
        // With CoroutineStart.DEFAULT the lazy branch is never taken, so an ActiveCoroutine is
        // created and starts at once.
        val coroutine: ActiveCoroutine<Any?> = if (start.isLazy) {
            LazyCoroutine(newContext, block)
        } else {
            ActiveCoroutine(newContext, true)
        }
        // The coroutine is passed as both the receiver and the completion of the block.
        start.invoke(block, coroutine, coroutine)
        return coroutine
    }

    @JvmStatic
    @OptIn(InternalCoroutinesApi::class)
    fun startCoroutineInScope(owner: CoroutineOwner, block: SuspendBlock) {
        val context = EmptyCoroutineContext
        val start = CoroutineStart.DEFAULT
        var newContext = CoroutineContextUtil.merge(owner.coroutineContext(), context, true)
        val defaultDispatcher = DefaultDispatcherHolder.defaultDispatcher
        if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
            newContext = newContext.plus(defaultDispatcher)
        }
        // This variant builds the scoped coroutine types and returns nothing, so the caller keeps
        // no handle to the started work.
        val coroutine: ActiveScopedCoroutine = if (start.isLazy) {
            LazyScopedCoroutine(newContext, block)
        } else {
            ActiveScopedCoroutine(newContext, true)
        }
        start.invoke(block, coroutine, coroutine)
    }



    override fun zza_5(binder: Any?): Any? {
        // The argument is cast to IBinder?, so any other non-null type throws ClassCastException
        // before zzbio.zzb runs.
        return zzbio.zzb(binder as IBinder?)
    }
}
