/*
 * Compares two kinds of values, chosen by mode: mode 0 orders LevelResult by ascending id, and any
 * other mode orders GridPoint2 row first.
 */
package app.daily;

import com.badlogic.gdx.math.GridPoint2;

import java.util.Comparator;

import app.rank.model.LevelResult;

public final class ModeComparator implements Comparator {
	public final int mode;

	public ModeComparator(int index) {
		this.mode = index;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		switch (mode) {
			case 0: {
				LevelResult r1 = (LevelResult) o1;
				LevelResult r2 = (LevelResult) o2;
				return r1.id - r2.id;
			}
			default: {
				GridPoint2 p1 = (GridPoint2) o1;
				GridPoint2 p2 = (GridPoint2) o2;
				// y decides first and x only breaks ties, so (5,1) sorts before (2,3).
				return p1.y > p2.y ? 1 : (p1.y < p2.y ? -1 : (p1.x > p2.x ? 1 : (p1.x < p2.x ? -1 : 0)));
			}
		}
	}
}
