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
            // With both endpoints present, the first and last vertices always produce ends, even
            // if the list held no other points.
            pointList.add(listPoints[0], 0, 0.0)
            pointList.add(listEdge.points[last], last, 0.0)
            val pointIterator = (pointList.pointMap as TreeMap<*, *>).values.iterator()
            if (!pointIterator.hasNext()) {
                continue
            }
            var point: EdgePoint? = pointIterator.next() as EdgePoint
            var previous: EdgePoint? = null
            // The loop runs once more with a null next, so the last point is handled before it
            // stops.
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
                        // A point lying exactly on a vertex (distance 0) looks back to the
                        // previous vertex. A point inside a segment looks back to that segment's
                        // start.
                        val index = if (distance == 0.0) segmentIndex - 1 else segmentIndex
                        var other: Coordinate = points[index]
                        // An earlier point on the same segment is closer than the vertex, so the
                        // end is drawn toward it.
                        if (previous != null && previous.segmentIndex >= index) {
                            other = previous.coordinate
                        }
                        val label = EdgeLabel(edge.label)
                        label.flip()
                        list.add(EdgeEnd(edge, coordinate, other, label))
                    }
                    val index = segmentIndex + 1
                    // The last vertex gets no forward end, because index then equals points.size
                    // and next is null.
                    if (index < points.size || next != null) {
                        var other: Coordinate = points[index]
                        // A later point on the same segment is closer than the next vertex.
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
        var newContext = CoroutineContextUtil.merge(provider.coroutineContext(), context, true)
        val defaultDispatcher = DefaultDispatcherHolder.defaultDispatcher
        // A context with no interceptor gets the default dispatcher added, so the block always has
        // a dispatcher to run on.
        if (newContext !== defaultDispatcher && newContext[ContinuationInterceptor] == null) {
            newContext = newContext.plus(defaultDispatcher)
        }
        // Because start is always DEFAULT, the eager ActiveCoroutine is the one created.
        val coroutine: ActiveCoroutine<Any?> = if (start.isLazy) {
            LazyCoroutine(newContext, block)
        } else {
            ActiveCoroutine(newContext, true)
        }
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
        // Because start is always DEFAULT, the eager ActiveScopedCoroutine is the one created.
        // Nothing is returned to the caller.
        val coroutine: ActiveScopedCoroutine = if (start.isLazy) {
            LazyScopedCoroutine(newContext, block)
        } else {
            ActiveScopedCoroutine(newContext, true)
        }
        start.invoke(block, coroutine, coroutine)
    }

    @JvmStatic
    fun playEffectAt(effect: String, x: Float, y: Float) {
        val counter = EffectLauncher.counter
        // The effect name is resolved through LocalizedStrings before launching.
        EffectLauncher.show(2, LocalizedStrings.get(effect), x, y)
    }



    @JvmStatic
    fun showRewardDialog(animateNearBy: Actor, reward: List<RewardItem2>?) {
        val s = GameHolder.getStage()
        val dialog = RewardPanel()


        val views = ag()
        dialog.panel = views
        dialog.rewards = reward

        ActorUtils.loadLayout(dialog,"rewardDialog")
        views.a = dialog.findActor("contentGroup") as Group
        views.b = dialog.findActor("bg") as Image
        views.c = dialog.findActor("direct") as Image
        val goodsGroup = RewardGroup()
        goodsGroup.items = ArrayList<SimpleRewardItem>()
        goodsGroup.rewards = reward
        if (reward != null && reward!!.size > 0) {
            // 奖品挺多的则自动多行
            val goodsCount = goodsGroup.items.let { items ->
                reward!!.forEach {
                    items.add(SimpleRewardItem(it))
                }
                items.size
            }
            // Row width depends on the item count: more than 8 items gives 5 per row, 7 or 8 gives
            // 4, exactly 6 gives 3, and 5 or fewer fit in one row. For example, 9 items become
            // rows of 5 and 4.
            val maxItemOneRow = if (goodsCount > 8) 5 else if (goodsCount > 6) 4 else if (goodsCount == 6) 3 else goodsCount
            val boundary = 10f
            ActorLayout.arrangeInRows(goodsGroup, maxItemOneRow, 0f, boundary, *goodsGroup.items.toTypedArray<Actor>())

        }
        val margin: kotlin.Float = 30f
        goodsGroup.setOrigin(Align.center)
        // A 30-unit margin is added on each side, so a 200-wide goods group gives a 260-wide
        // dialog.
        val rewardWidth: kotlin.Float = goodsGroup.width + margin + margin
        val rewardHeight: kotlin.Float = goodsGroup.height + margin + margin
        dialog.setSize(rewardWidth, rewardHeight)
        (views.a as Group).setSize(rewardWidth, rewardHeight)
        // 对话框尺寸确定拿来设置背景图
        val bg = views.b as Image
        bg.setSize(rewardWidth, rewardHeight)
        val bgdirect = views.c as Image
        // The pointer is centered horizontally and hangs 20 units below the dialog.
        bgdirect.setPosition(rewardWidth / 2 - bgdirect.width / 2, -20f)
        (views.a as Group).addActor(goodsGroup)

        GroupCopier.copy(goodsGroup)
        dialog.setOrigin(Align.center or Align.bottom)
        var nearByPos = animateNearBy.localToStageCoordinates(
            Vector2(
                animateNearBy.width / 2,
                animateNearBy.height
            )
        )
        // The dialog is centered 100 units above the top middle of animateNearBy.
        dialog.setPosition(nearByPos.x, nearByPos.y + 100, Align.center)
        // This throws if GameHolder has no stage.
        s!!.addActor(dialog)

        // 检查两侧的外溢
        if (dialog.stage!=null) {
            nearByPos = dialog.localToStageCoordinates(Vector2(0f, 0f))
            val edge = 10f
            if (nearByPos.x < edge) {
                // overflow on left
                val overflow = edge - nearByPos.x
                // The dialog moves by the full overflow. The pointer moves back at most to 30
                // units from the dialog's left edge, so it keeps aiming near the anchor.
                val allowed = Math.min(overflow, (views.c as Image).getX() - 30)
                dialog.moveBy(overflow, 0f)
                // 尖尖要反向拉回来一点
                (views.c as Image).moveBy(-allowed, 0f)
            }
            if (nearByPos.x + dialog.width > cn.lorrolix.frame.VGame.designWidth - edge) {
                // overflow on right
                val overflow = nearByPos.x + dialog.width - (cn.lorrolix.frame.VGame.designWidth - edge)
                // This mirrors the left case against the g_2.d limit. The pointer keeps 30 units
                // clear of the dialog's right edge.
                val allowed = Math.min(overflow, dialog.width - 30 - (views.c as Image).getX(Align.right))
                dialog.moveBy(-overflow, 0f)
                // 尖尖要反向拉回来一点
                (views.c as Image).moveBy(allowed, 0f)
            }
            if (nearByPos.y + dialog.height > cn.lorrolix.frame.VGame.designHeight) {
                // overflow on top
                val overflow = nearByPos.y + dialog.height - cn.lorrolix.frame.VGame.designHeight
                dialog.moveBy(0f, -overflow)
            }
        }


        // The dialog starts transparent, runs the shared show action, and then removes itself.
        dialog.setColor(Color.CLEAR)
        dialog
            .addAction(
                Actions.sequence(
                    AssetCache.instance().actions.obtain("common/ToastDialogShow"),
                    Actions.removeActor()
                )
            )

        // The registry is created and registered on first use.
        val actionRegistry: ActionRegistry = ActionRegistry::class.java.let { ServiceRegistry.get(it) }?: let {
            val r: ActionRegistry = ActionRegistry()
            ServiceRegistry.register(ActionRegistry::class.java,r)
            r
        }
        actionRegistry.listeners.add(dialog)
    }



    override fun zza_5(binder: Any?): Any? {
        return zzbio.zzb(binder as IBinder?)
    }
}
