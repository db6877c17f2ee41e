/*
 * Finds the stage-space axis-aligned rectangle that covers an actor, so rotation or scaling from
 * its ancestors shows up in the result.
 */
package app.daily;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ActorBounds {

	public static Rectangle boundingRect(Actor actor) {
		float actorWidth = actor.getWidth();
		float actorHeight = actor.getHeight();

		// All four local corners (0,0), (0,h), (w,h) and (w,0) are mapped, because after rotation
		// any corner may hold the extreme x or y.
		Vector2 topLeft = actor.localToStageCoordinates(new Vector2(0, 0));
		Vector2 topRight = actor.localToStageCoordinates(new Vector2(0, actorHeight));
		Vector2 bottomRight = actor.localToStageCoordinates(new Vector2(actorWidth, actorHeight));
		Vector2 bottomLeft = actor.localToStageCoordinates(new Vector2(actorWidth, 0));

		float minX = Math.min(topLeft.x, Math.min(topRight.x, Math.min(bottomRight.x, bottomLeft.x)));
		float minY = Math.min(topLeft.y, Math.min(topRight.y, Math.min(bottomRight.y, bottomLeft.y)));
		float maxX = Math.max(topLeft.x, Math.max(topRight.x, Math.max(bottomRight.x, bottomLeft.x)));
		float maxY = Math.max(topLeft.y, Math.max(topRight.y, Math.max(bottomRight.y, bottomLeft.y)));

		return new Rectangle(minX, minY, maxX - minX, maxY - minY);
	}
}
