/*
 * Makes a Group take on another group's size, transform flag, touchability, visibility, origin and
 * rotation. It then gives the target that group's actions and moves the source's children into it.
 * The two methods differ only in how the source group is found: by object id through
 * GameUtils.getObject, or by source id through the service registry's getGroup.
 */
package app.media;

import app.barcode.aztec.GameUtils;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

public final class GroupCopier
{
	public static final Array<Actor> actorBuffer = new Array<Actor>();

	public static void copyGroup(Group group, String objectId)
	{
		//grid
		Group grid = (Group) GameUtils.getObject(objectId);
		group.setSize(grid.getWidth(), grid.getHeight());
		group.setTransform(grid.isTransform());
		group.setTouchable(grid.getTouchable());
		group.setVisible(grid.isVisible());
		group.setOrigin(grid.getOriginX(), grid.getOriginY());
		group.setRotation(grid.getRotation());
		// Actions are added to the target by reference, not copied.
		Array<Action> actions = grid.getActions();
		if(actions!=null&&actions.size>0){
			for(Action action:actions){
				group.addAction(action);
			}
		}
		//actors
		SnapshotArray<Actor> actors = grid.getChildren();
		// In libGDX, addActor removes an actor from its previous parent, which changes grid's
		// children during the loop. Copying them into actorBuffer first lets every child be moved.
		// The buffer is static and shared by both methods, and it keeps the moved actors until the
		// next call clears it.
		actorBuffer.clear();
		actorBuffer.addAll(actors);
		for(Actor actor:actorBuffer){
			group.addActor(actor);
		}
	}
	
	public static void copyGroupFromSource(Group group, String sourceId)
	{
		//grid
		Group grid = GameUtils.getServiceRegistry().getGroup(sourceId);
		group.setSize(grid.getWidth(), grid.getHeight());
		group.setTransform(grid.isTransform());
		group.setTouchable(grid.getTouchable());
		group.setVisible(grid.isVisible());
		group.setOrigin(grid.getOriginX(), grid.getOriginY());
		group.setRotation(grid.getRotation());
		Array<Action> actions = grid.getActions();
		if(actions!=null&&actions.size>0){
			for(Action action:actions){
				group.addAction(action);
			}
		}
		//actors
		SnapshotArray<Actor> actors = grid.getChildren();
		actorBuffer.clear();
		actorBuffer.addAll(actors);
		for(Actor actor:actorBuffer){
			group.addActor(actor);
		}
	}
}
