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
            // The shape is 3 units smaller in each direction, 1.5 per side, so a 100 x 100 actor
            // gives a 97 x 97 polygon.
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
            envelope[0] = Coordinate(key.centerX - key.width / 2.0, key.centerY - key.height / 2.0)
            envelope[1] = Coordinate(key.centerX + key.width / 2.0, key.centerY - key.height / 2.0)
            envelope[2] = Coordinate(key.centerX + key.width / 2.0, key.centerY + key.height / 2.0)
            envelope[3] = Coordinate(key.centerX - key.width / 2.0, key.centerY + key.height / 2.0)
            // A JTS ring must be closed, so the first corner is repeated.
            envelope[4] = envelope[0]
            var polygon = geometryFactory.createPolygon(envelope)
            val rotation: Double = Math.toRadians(key.rotation.toDouble())
            val anchorX = key.centerX.toDouble()
            val anchorY = key.centerY.toDouble()
            val sinTheta: Double = Math.sin(rotation)
            val cosTheta: Double = Math.cos(rotation)
            // rotation about the center point
            val localTransform = AffineTransformation()
            // This rotates about the shape's center instead of the origin. The translation terms
            // keep the center fixed, and a positive angle turns counterclockwise when y points up.
            localTransform.setTransformation(
                cosTheta, -sinTheta, anchorY * sinTheta + (anchorX - anchorX * cosTheta),
                sinTheta, cosTheta, anchorY - anchorX * sinTheta - anchorY * cosTheta
            )
            val transformed = polygon.copy()
            transformed.apply(localTransform)
            polygon = transformed as Polygon
            return polygon
        }

        @JvmStatic
        fun locatePointInGeometry(p: Coordinate, geom: Geometry): Int {
            // Polygons are located directly. In a collection, the first member that is not
            // exterior wins. Any other geometry reports EXTERIOR.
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
                    // The collection iterator also returns the collection itself, and recursing on
                    // it would never end.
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
            // The envelope test avoids scanning the ring for points that are clearly outside it.
            shellLoc = if (!envelopeInternal.intersects(p)) {
                Location.EXTERIOR
            } else {
                PointLocation.locateInRing(
                    p,
                    shell.coordinates
                )
            }
            // A point on the shell is reported as BOUNDARY without checking holes.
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
            // 1. 创建Actor
            val spineActor = AssetCache.getInstance().musicCache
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
            // A missing stage is ignored silently.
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
