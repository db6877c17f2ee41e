package app.producer;

import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import util.ObjectPair;

import game.merge.ElementType2;

/**
 * Cell actor holding a grid position.
 */
public final class GridActor extends Group {
	/**
	 * Grid coordinates.
	 */
	public GridPoint2 position;
	/**
	 * Public fields with no defaults; callers must set position, cellState, target and callback.
	 */
	public ElementType2 cellState;
	public ObjectPair target;
	public Runnable callback;
}
