/*
 * Shows one producer in a scene2d group: its image, upgrade progress, remaining capacity or a
 * refill countdown, a lock state, and an indicator of whether elements are in place on the board.
 * ui and gameData must be assigned and bindProducer called before the group acts, because act and
 * updateFinishedState dereference producer and the lateinit preferences it sets. On each frame act
 * compares the stored capacity and last-produce timestamp against the refill interval. When the
 * interval has passed, it refills and persists the capacity, then refreshes through
 * updateFinishedState. Both preferences are cached in the room state, so rebinding the same
 * producer code keeps their values.
 */
package app.producer

import app.asset.AssetCache
import app.media.LogUtil
import app.media.TimeFormatter
import app.level.MergeLevelResources
import app.rank.view.ProducerWidgetViews
import app.time.TimeUtil
import com.badlogic.gdx.math.GridPoint2
import com.badlogic.gdx.scenes.scene2d.Group
import com.google.common.collect.AppUtils
import game.merge.ElementCatalog
import game.merge.Producer
import cn.lorrolix.frame.VGame
import level.BoardState
import level.MergeController
import level.ScoreTiers
import preferences.IntPreference
import preferences.LongPreference

class ProducerWidget : Group() {

    lateinit var ui: ProducerWidgetViews
    lateinit var session: MergeController
    lateinit var gameData: BoardState

    var producer: Producer? = null
    var progress: Int = 0
    lateinit var sharedPref: IntPreference
    lateinit var capacityPref: IntPreference
    lateinit var lastProducePref: LongPreference

    override fun act(delta: Float) {
        super.act(delta)

        // This throws if bindProducer has not run. A producer whose catalog.unlocked is above zero
        // skips the capacity and timer display.
        val producerLocal = producer!!
        if (producerLocal.catalog.unlocked > 0) {
            return
        }

        val capacity = capacityPref.value
        if (capacity <= 0) {

            // This is the milliseconds left until refill. For example, refillSeconds 60 with 45000
            // ms elapsed since the stamp gives 15000, which is shown as a countdown. When
            // ScoreTiers.enabled is set, the interval becomes 5 seconds.
            var diff = producerLocal.refillSeconds * 1000L - (TimeUtil.now() - lastProducePref.value)
            if (ScoreTiers.enabled) {
                diff = 5 * 1000L - (TimeUtil.now() - lastProducePref.value)
            }

            if (diff <= 0) {
                // Refill the capacity and restart the production timer
                capacityPref.setValue(producer!!.capacity)
                lastProducePref.value = TimeUtil.now()
                // The stamp is saved and flushed immediately. The views are not switched on this
                // frame; the next act call sees capacity above zero and shows the light and energy
                // views.
                lastProducePref.save()
                lastProducePref.flush()

                updateFinishedState()
                return
            } else {
                val ui = this.ui
                ui.lightSpine.setVisible(false)
                ui.timeGroup.setVisible(true)
                ui.energyImage.setVisible(false)
                ui.timeLabel.setText(TimeFormatter.format(diff))
                return
            }
        } else {
            val ui = this.ui
            ui.lightSpine.setVisible(true)
            ui.timeGroup.setVisible(false)
            ui.energyImage.setVisible(true)
        }

    }

    fun updateFinishedState() {
        val ui = this.ui
        ui.openGroup.setVisible(true)
        ui.lockImage.setVisible(false)
        // capacityLabel always shows the stored capacity, even when the unlocked view replaces
        // openGroup.
        ui.capacityLabel.setText(capacityPref.value)

        val producerLocal = producer!!
        if (producerLocal.catalog.unlocked > 0) {
            ui.openGroup.setVisible(false)
            ui.lockImage.setVisible(true)
        }

        ui.progressBar.setCurrentProgress(progress.toFloat())
        val game = gameData.purchase

        val catalogInfo = producerLocal.catalog
        // The HashSet keeps each catalog once, even when several probabilities yield types from
        // the same catalog. Types for which k returns null add nothing.
        val catalogs = HashSet<ElementCatalog>()
        for (producerCatalog in catalogInfo.producers) {
            for (probability in producerCatalog.probabilities) {
                val entry = game.k(probability.type)
                if (entry != null) {
                    catalogs.add(entry.catalogInfo)
                }
            }
        }

        // The indicator is shown only if every finished element of each catalog is in place on the board
        for (catalog in catalogs) {
            // Records, for this catalog, every cell whose non-empty finishedElements value
            // resolves to one of its elements, keyed by grid position.
            val map = HashMap<GridPoint2, String>()
            for (y in 0 until (game.a as BoardState).grid.sizeY) {
                for (x in 0 until (game.a as BoardState).grid.sizeX) {
                    val value = (game.a as BoardState).grid.getValue(x, y, "finishedElements")
                    if (AppUtils.isNotEmpty(value)) {
                        if (game.k(value) != null && game.k(value)!!.catalogInfo == catalog) {
                            map[GridPoint2(x, y)] = value
                        }
                    }
                }
            }

            // A missing piece, or one with a different code, hides okImage at the first mismatch.
            // If there are no catalogs or no matching cells, okImage is shown.
            for (point in map.keys) {
                val value = map[point]!!
                val piece = (game.a as BoardState).getPieceAt(point.x, point.y)
                if (piece != null && piece.model.code == value) {
                    continue
                }

                ui.okImage.setVisible(false)
                return
            }
        }

        ui.okImage.setVisible(true)
    }

    fun bindProducer(newProducer: Producer) {
        this.progress = 0

        producer = newProducer
        sharedPref = (gameData.stats.roomState as MergeLevelResources).config

        // The room's state caches the producer preferences: mapA the int ones, mapB the long ones.
        val capacityContext = gameData.stats.roomState as MergeLevelResources
        val capacityKey = "capacity_" + newProducer.code
        // This is get-or-create. The first bind for a code creates the preference at the
        // producer's full capacity and saves it; later binds reuse the cached instance, so the
        // stored count survives rebinding.
        var capacity = capacityContext.mapA[capacityKey] as IntPreference?
        if (capacity == null) {
            capacity = IntPreference(capacityKey, newProducer.capacity, capacityContext.config.store)
            capacity.save()
            capacityContext.mapA[capacityKey] = capacity
        }
        capacityPref = capacity

        val lastProduceContext = gameData.stats.roomState as MergeLevelResources
        val lastProduceKey = "last_produce_" + newProducer.code
        var lastProduce = lastProduceContext.mapB[lastProduceKey] as LongPreference?
        if (lastProduce == null) {
            lastProduce = LongPreference(lastProduceKey, 0L, lastProduceContext.config.store)
            lastProduce.save()
            lastProduceContext.mapB[lastProduceKey] = lastProduce
        }
        lastProducePref = lastProduce

        ui.producerImage.setDrawable(AssetCache.getInstance().textureCache.getDrawable(producer!!.image))
        ui.progressBar.setTotalProgress(producer!!.upgrade.toFloat())
        ui.progressBar.setCurrentProgress(0f)
        // The capacity label is visible only when VGame.debug is true.
        ui.capacityLabel.setVisible(VGame.debug)

        // This runs after both preferences are assigned, since it reads capacityPref and would
        // fail on an unassigned lateinit.
        updateFinishedState()

        // The contains check adds the code to gameData.blockers only once, so rebinding neither
        // duplicates it nor logs again.
        if (newProducer.catalog.unlocked == 0) {
            val code = newProducer.code
            val unlockedProducerCodes = gameData.blockers
            if (!unlockedProducerCodes.contains(code)) {
                unlockedProducerCodes.add(code)
                LogUtil.logInfo("unlockedProducerCodes=$unlockedProducerCodes")
            }
        }
    }

}
