package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.Viewport;

/** The stage of a screen; it also finds the dialogs open on it. */
public class VStage extends com.badlogic.gdx.scenes.scene2d.Stage {

	public VStage(Viewport viewport, Batch batch) {
		super(viewport, batch);
	}

	/** The topmost open dialog of the given class, or null. */
	@SuppressWarnings("unchecked")
	public <T extends BaseDialog> T getDialog(Class<T> type) {
		SnapshotArray<Actor> children = getRoot().getChildren();
		for (int i = children.size - 1; i >= 0; i--) {
			if (type.isInstance(children.get(i))) return (T) children.get(i);
		}
		return null;
	}
}
