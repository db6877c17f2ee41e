/*
 * Builds JTS polygons from actor or tile rectangles, locates points in polygons and collections,
 * loads a tile-map level into a game state and deals a solvable board, and adds Spine or effect
 * actors to a stage. Rectangles go from actor to TileKey to polygon: each shape is built
 * axis-aligned around its center and then rotated about that center. loadLevel writes the state in
 * a fixed order: level data, then the board, then the static LlkElement skin settings. The
 * elements come last and are set only once a random deal passes isSolvable. The Spine helpers
 * either end in addRemovableSpine or add an effect actor directly to the stage root.
 */
package app.barcode.aztec

import app.asset.AssetCache
import app.level.TileKey
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.scene2d.ui.actors.RemovableSpineActor
import com.esotericsoftware.spine.Skeleton
import org.locationtech.jts.algorithm.PointLocation
import org.locationtech.jts.geom.Coordinate
import org.locationtech.jts.geom.Envelope
import org.locationtech.jts.geom.Geometry
import org.locationtech.jts.geom.GeometryCollection
import org.locationtech.jts.geom.GeometryCollectionIterator
import org.locationtech.jts.geom.GeometryFactory
import org.locationtech.jts.geom.LinearRing
import org.locationtech.jts.geom.Location
import org.locationtech.jts.geom.Polygon
import org.locationtech.jts.geom.util.AffineTransformation
import app.media.LogUtil
import app.tilemap.TiledMapLoader
import cn.lorrolix.minigame.llk.ElementType
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver
import com.badlogic.gdx.math.GridPoint2
import com.facebook.internal.c0_2
import cn.lorrolix.entities.TiledMapDefinition
import game.llk.ElementTypePair
import game.llk.GameState
import game.llk.LevelData
import game.llk.LlkElement
import game.llk.PlacedElement
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.Random

/**
 * The game's static helpers that stand in AztecEncoder (shapes as JTS polygons, point location,
 * Spine effects added to a stage); the Aztec symbol code beside them waits in pending as
 * AztecEncoderWaiting.
 */
class AztecEncoder {
    companion object {
        @JvmStatic
        fun actorToPolygon(actor: Actor): Polygon {
            val resultX = actor.getX(Align.center)
            val resultY = actor.getY(Align.center)
            val resultZ = actor.zIndex
            val resultSizeX = actor.width - 3f
            val resultSizeY = actor.height - 3f
            val resultRotationDeg = actor.rotation
            val showShape = TileKey()
            showShape.centerX = resultX
            showShape.centerY = resultY
            showShape.zIndex = resultZ
            showShape.width = resultSizeX
            showShape.height = resultSizeY
            showShape.rotation = resultRotationDeg
            return shapeToPolygon(showShape)
        }

        @JvmStatic
        fun shapeToPolygon(key: TileKey): Polygon {
            val geometryFactory = GeometryFactory()
            // width and height are full sizes around the center point
            val envelope = arrayOfNulls<Coordinate>(5)
            // The ring is closed by repeating the first corner, which a JTS polygon shell
            // requires.
            envelope[0] = Coordinate(key.centerX - key.width / 2.0, key.centerY - key.height / 2.0)
            envelope[1] = Coordinate(key.centerX + key.width / 2.0, key.centerY - key.height / 2.0)
            envelope[2] = Coordinate(key.centerX + key.width / 2.0, key.centerY + key.height / 2.0)
            envelope[3] = Coordinate(key.centerX - key.width / 2.0, key.centerY + key.height / 2.0)
            envelope[4] = envelope[0]
            var polygon = geometryFactory.createPolygon(envelope)
            val rotation: Double = Math.toRadians(key.rotation.toDouble())
            val anchorX = key.centerX.toDouble()
            val anchorY = key.centerY.toDouble()
            val sinTheta: Double = Math.sin(rotation)
            val cosTheta: Double = Math.cos(rotation)
            // rotation about the center point
            val localTransform = AffineTransformation()
            // The matrix is a rotation by the angle plus a translation of (cx - cx cos + cy sin,
            // cy - cx sin - cy cos), so the center maps to itself. Positive degrees turn
            // counterclockwise in y-up coordinates. At 90 degrees, a 10 x 4 shape becomes 4 wide
            // and 10 tall.
            localTransform.setTransformation(
                cosTheta, -sinTheta, anchorY * sinTheta + (anchorX - anchorX * cosTheta),
                sinTheta, cosTheta, anchorY - anchorX * sinTheta - anchorY * cosTheta
            )
            // The transform is applied to a copy, so the axis-aligned polygon is left unchanged.
            // The cast holds because the copy of a polygon is a polygon.
            val transformed = polygon.copy()
            transformed.apply(localTransform)
            polygon = transformed as Polygon
            return polygon
        }

        @JvmStatic
        fun loadLevel(state: GameState, level: Int) {
            state.level = level
            val path = "mapLLK/level_" + level + ".tmx"
            val handleResolver: InternalFileHandleResolver = InternalFileHandleResolver()
            val levelData = LevelData()
            levelData.cellProperties = HashMap()
            val tiledMapDefinition: TiledMapDefinition = TiledMapLoader(handleResolver).loadLevel(path)
            levelData.level = level
            levelData.sizeX = tiledMapDefinition.sizeX
            levelData.sizeY = tiledMapDefinition.sizeY
            var mapProperty = tiledMapDefinition.propertyMap["maxTypes"]
            if (mapProperty != null) {
                levelData.maxTypes = mapProperty.toString().trim { it <= ' ' }.toInt()
            }
            mapProperty = tiledMapDefinition.propertyMap["seconds"]
            if (mapProperty != null) {
                mapProperty.toString().trim { it <= ' ' }.toInt()
            }
            mapProperty = tiledMapDefinition.propertyMap["small"]
            if (mapProperty != null) {
                levelData.small =
                    java.lang.Boolean.parseBoolean(mapProperty.toString().trim { it <= ' ' })
            }
            mapProperty = tiledMapDefinition.propertyMap["dropDirect"]
            if (mapProperty != null) {
                levelData.dropDirect = mapProperty.toString().trim { it <= ' ' }
            }
            levelData.cellProperties = tiledMapDefinition.dataMap
            // 保存地图定义
            levelData.tiledMap = tiledMapDefinition
            // state.levelData must be set here, because the link scan below reads the map size
            // back from the state.
            state.levelData = levelData

            val linkDAO: c0_2 = c0_2(9)
            linkDAO.b = state
            linkDAO.c = BoardActor()

            val linkageInMap = HashMap<GridPoint2, GridPoint2>()
            val linkageOutMap = HashMap<GridPoint2, GridPoint2>()

            val levelData1 = state.levelData
            val sizeX = levelData1.sizeX
            val sizeY = levelData1.sizeY
            var y = 0
            while (y < sizeY) {
                var x = 0
                while (x < sizeX) {
                    val p: GridPoint2 = GridPoint2(x, y)

                    //判断是否有链接到其他位置
                    var otherPos: GridPoint2? = linkDAO.a(x, y)
                    if (otherPos != null) { //有链接
                        //判断是否互相链接
                        val otherPos2: GridPoint2? = linkDAO.a(otherPos.x, otherPos.y)
                        // When the linked cell's own a result points straight back to (x, y), the
                        // link is dropped. Mutual pairs therefore never enter the link maps.
                        if (otherPos2 != null && otherPos2.x == x && otherPos2.y == y) {
                            otherPos = null
                        }
                    }
                    if (otherPos != null) { //有链接
                        // linkageInMap is keyed by the target cell and holds the source cell. If
                        // two cells point at one target, the later one in row-major order wins.
                        linkageInMap.put(
                            otherPos,
                            GridPoint2(p.x, p.y)
                        )
                        linkageOutMap.put(
                            p,
                            GridPoint2(otherPos.x, otherPos.y)
                        )
                    }
                    x++
                }
                y++
            }
            (linkDAO.c as BoardActor).linkMap = linkageInMap

            val dropDirectMap = HashMap<Any, List<GridPoint2>>()
            val dropOrderMap = HashMap<GridPoint2, Int>()
            val dropIndexMap = HashMap<GridPoint2, Int>()

            for (positions: List<GridPoint2> in dropDirectMap.values) {
                var i = 0
                while (i < positions.size) {
                    val point = positions[i]
                    dropOrderMap[point] = positions.size - i - 1
                    i++
                    dropIndexMap[point] = i
                }
            }
            val c: BoardActor = linkDAO.c as BoardActor
            c.dropOrderMap = dropOrderMap
            state.board = c

            // LlkElement's skin flag and cellHeight are static, so loading a level changes them
            // for every element: 94 on small maps, 170 otherwise.
            LlkElement.useAltSkin = levelData.small
            if (LlkElement.useAltSkin) { //小地图
                LlkElement.cellHeight = 94f
            } else { //大地图
                LlkElement.cellHeight = 170f
            }

            var times = 0
            // Up to 100 random deals are tried. Each deal redraws the types and pairs, and the
            // first one that isSolvable accepts is stored.
            while (times < 100) {
                times++
                LogUtil.logDebug("generateSolvableElementInfos() - times=$times")

                val mapSizeX = levelData.sizeX
                val mapSizeY = levelData.sizeY
                val mapSizeXY = mapSizeX * mapSizeY
                // 空白位置数
                var emptyElementSize = 0
                for (y in 0..<mapSizeY) {
                    for (x in 0..<mapSizeX) {
                        val v = levelData.getCellProperty(x, y, "elements")
                        // Cells whose elements property is "#" stay empty, and every other cell
                        // gets a tile. An odd count of tile cells throws on the first pass rather
                        // than being retried.
                        if ("#" == v) {
                            emptyElementSize++
                        }
                    }
                }
                LogUtil.logDebug("generateElementInfos() - blanks=$emptyElementSize")
                val usedElementSize = mapSizeXY - emptyElementSize
                if (usedElementSize % 2 != 0) {
                    throw IllegalArgumentException("牌总数必须为偶数！")
                }
                // 2. 从枚举中选择，按最大种类数裁切
                val maxKinds = levelData.maxTypes
                val allTypes: MutableList<ElementType> =
                    ArrayList<ElementType>()
                for (t in ElementType.values()) {
                    allTypes.add(t)
                }
                // Shuffling before the cut picks a random set of up to maxTypes kinds. A maxTypes
                // of 0 leaves the list empty, and the nextInt calls below then throw
                // IllegalArgumentException.
                Collections.shuffle(allTypes)
                val chosen: MutableList<ElementType> = allTypes.subList(
                    0, Math.min(maxKinds, allTypes.size)
                )
                // 3. 构造牌组，两两一对
                val placed: ArrayList<PlacedElement> =
                    ArrayList<PlacedElement>()
                val rnd = Random()
                // Each pass adds two elements with the same type pair, so every tile has a match.
                // Because the tile count is even, the list reaches it exactly. Small maps set only
                // the first type.
                while (placed.size < usedElementSize) {
                    val t1: ElementType? = chosen.get(rnd.nextInt(chosen.size))
                    val t2: ElementType? = chosen.get(rnd.nextInt(chosen.size))
                    for (rep in 0..1) {
                        val pe = PlacedElement()
                        if (levelData.small) { //小地图
                            pe.type = ElementTypePair(t1, null)
                        } else { //大地图
                            pe.type = ElementTypePair(t1, t2)
                        }
                        placed.add(pe)
                    }
                }
                // After shuffling, tiles are handed out in row-major order to the non-"#" cells,
                // whose count equals the list size.
                Collections.shuffle(placed)
                var index = 0
                for (y in 0..<mapSizeY) {
                    for (x in 0..<mapSizeX) {
                        val v = levelData.getCellProperty(x, y, "elements")
                        if ("#" != v) {
                            val pe = placed.get(index++)
                            pe.x = x
                            pe.y = y
                        }
                    }
                }
                if (LlkElement.isSolvable(placed, levelData.sizeX, levelData.sizeY)) {
                    state.elements = placed
                    return
                }
            }
            // Reached only after all 100 deals fail isSolvable.
            throw RuntimeException("无法在 100 次尝试内生成可解局面")
        }

        @JvmStatic
        fun locatePointInGeometry(p: Coordinate, geom: Geometry): Int {
            if (geom is Polygon) {
                return locatePointInPolygon(p, geom as Polygon?)
            }
            var containsPosition: Int = Location.EXTERIOR
            if (geom is GeometryCollection) {
                val geomi: GeometryCollectionIterator = GeometryCollectionIterator(
                    geom as GeometryCollection?
                )
                while (geomi.hasNext()) {
                    val g2: Geometry = geomi.next() as Geometry
                    // GeometryCollectionIterator yields the collection itself first, and recursing
                    // on it would never end, so it is skipped.
                    if (g2 !== geom) {
                        containsPosition = locatePointInGeometry(p, g2)
                        if (containsPosition != Location.EXTERIOR) {
                            return containsPosition
                        }
                    }
                }
            }
            return containsPosition
        }

        @JvmStatic
        fun locatePointInPolygon(p: Coordinate, poly: Polygon?): Int {
            if (poly!!.isEmpty) {
                return Location.EXTERIOR
            }
            val shell: LinearRing = poly.exteriorRing
            val envelopeInternal = shell.envelopeInternal
            val shellLoc: Int
            shellLoc = if (!envelopeInternal.intersects(p)) {
                Location.EXTERIOR
            } else {
                PointLocation.locateInRing(
                    p,
                    shell.coordinates
                )
            }
            if (shellLoc != Location.INTERIOR) {
                return shellLoc
            }
            for (i in 0..<poly.getNumInteriorRing()) {
                val hole: LinearRing = poly.getInteriorRingN(i)
                val holeEnv: Envelope = hole.envelopeInternal
                val holeLoc: Int
                holeLoc = if (!holeEnv.intersects(p)) {
                    Location.EXTERIOR
                } else {
                    PointLocation.locateInRing(
                        p,
                        hole.coordinates
                    )
                }
                // If the point is in a hole, it is exterior to the polygon
                if (holeLoc == Location.BOUNDARY) return Location.BOUNDARY
                if (holeLoc == Location.INTERIOR) return Location.EXTERIOR
            }
            // If the point is in the shell but not in any hole,
            // it is in the interior of the polygon
            return Location.INTERIOR
        }

        @JvmStatic
        fun addSpineEffect(bundlePath: String?, x: Float, y: Float, stage: Stage?) {
            // 保底：若Stage不存在，直接返回（不报错）
            if (stage == null) return
            val stageRoot = stage.root
            if (stageRoot == null) return
            // 1. 创建Actor (a particle effect of particle/NAME.p: it leaves the stage when it ends)
            val spineActor = AssetCache.getInstance().effectCache
                .obtain(bundlePath, 1f)
            // 2. 设置位置
            spineActor.setPosition(x, y)
            stageRoot.addActor(spineActor)
        }

        @JvmStatic
        fun playIdleSpine(
            bundlePath: String?,
            x: Float,
            y: Float,
            stage: Stage?,
            onComplete: Runnable?
        ) {
            if (stage == null) return
            addRemovableSpine(bundlePath, 1f, "idle", x, y, stage.root, onComplete)
        }

        @JvmStatic
        fun addRemovableSpine(
            bundlePath: String?, scale: Float,
            defaultAnimation: String?, x: Float, y: Float,
            stageRoot: Group?, onComplete: Runnable?
        ) {
            // The skeleton comes from the Spine cache, which throws for a name the registry lacks.
            if (stageRoot == null) return
            val cache = AssetCache.getInstance().musicCache
            val sd: Skeleton? = cache.obtain(bundlePath)
            val anim_instance: Actor = RemovableSpineActor(
                bundlePath, sd, scale, cache.loader, null,
                defaultAnimation, onComplete
            )
            anim_instance.setPosition(x, y)
            stageRoot.addActor(anim_instance)
        }

        @JvmStatic
        fun addSpineWithAnimation(
            bundlePath: String?,
            animationName: String?,
            x: Float,
            y: Float,
            stage: Stage?
        ) {
            if (stage == null) return
            addRemovableSpine(bundlePath, 1f, animationName, x, y, stage.root, null)
        }
}
}
