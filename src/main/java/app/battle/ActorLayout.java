package app.battle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** Puts actors into a group in a row or a grid and sizes the group to hold them. */
public final class ActorLayout {

	/** One row, left to right, {@code gap} apart, centred on the row's height. */
	public static void arrange(Group group, float gap, Actor... actors) {
		float height = 0;
		for (Actor actor : actors) height = Math.max(height, actor.getHeight());
		float x = 0;
		for (Actor actor : actors) {
			actor.setPosition(x, (height - actor.getHeight()) / 2);
			group.addActor(actor);
			x += actor.getWidth() + gap;
		}
		group.setSize(actors.length == 0 ? 0 : x - gap, height);
	}

	/** Rows of {@code columns} cells, the first row at the top; each cell as big as the largest actor. */
	public static void layoutGrid(Group group, int columns, float gapX, float gapY, Actor... actors) {
		float cellWidth = 0, cellHeight = 0;
		for (Actor actor : actors) {
			cellWidth = Math.max(cellWidth, actor.getWidth());
			cellHeight = Math.max(cellHeight, actor.getHeight());
		}
		int cols = Math.max(1, Math.min(columns, actors.length));
		int rows = (actors.length + columns - 1) / Math.max(1, columns);
		float width = cols * cellWidth + (cols - 1) * gapX;
		float height = rows * cellHeight + Math.max(0, rows - 1) * gapY;
		for (int i = 0; i < actors.length; i++) {
			float x = (i % columns) * (cellWidth + gapX) + (cellWidth - actors[i].getWidth()) / 2;
			float y = height - (i / columns + 1) * cellHeight - (i / columns) * gapY + (cellHeight - actors[i].getHeight()) / 2;
			actors[i].setPosition(x, y);
			group.addActor(actors[i]);
		}
		group.setSize(actors.length == 0 ? 0 : width, height);
	}
}
