package merge.game;

import app.task.TaskManager;
import game.merge.ElementType2;

import java.util.Collections;

/**
 * The end of a merge of a multi-cell element (MergeCheckTask): a grade 5 element counts for
 * the tasks, as a merge by hand does, and the check goes on.
 */
public final class MergeEndRunnable implements Runnable {
	public final BoardPlacementRule owner;
	public final ElementType2 newType;
	public final Runnable callback;

	public MergeEndRunnable(BoardPlacementRule owner, ElementType2 newType, Runnable callback) {
		this.owner = owner;
		this.newType = newType;
		this.callback = callback;
	}

	@Override
	public void run() {
		if (newType.grade == 5) {
			TaskManager.getInstance().onEvent("merge", Collections.singletonMap("elementType", (Object) newType));
		}
		callback.run();
	}
}
