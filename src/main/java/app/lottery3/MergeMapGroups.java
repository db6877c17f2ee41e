package app.lottery3;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A merge room's map groups: find(map) finds the room's content group and the group its board is
 * added to (merge group).
 */
public final class MergeMapGroups {
	public final int kind;
	public Object contentGroup, mergeGroup;

	public MergeMapGroups(int kind) {
		this.kind = kind;
	}

	public void find(Group map) {
		this.contentGroup = map.findActor("mergeContentGroup");
		this.mergeGroup = map.findActor("mergeGroup");
	}
}
