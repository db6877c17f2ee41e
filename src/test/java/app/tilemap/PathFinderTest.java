package app.tilemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import cn.lorrolix.minigame.llk.ElementType;
import com.badlogic.gdx.math.GridPoint2;
import game.llk.ElementTypePair;

import java.util.LinkedList;

import org.junit.Test;

/**
 * The link game's pairing rule: two tiles pair when a line through empty cells (or around the
 * board's edge) joins them with at most two turns.
 */
public class PathFinderTest {

	@Test
	public void tilesLinkThroughEmptyCellsWithAtMostTwoTurns() {
		ElementTypePair[][] full = new ElementTypePair[3][3];
		for (ElementTypePair[] column : full) {
			for (int y = 0; y < column.length; y++) {
				column[y] = new ElementTypePair(ElementType.values()[0], null);
			}
		}
		// Neighbours link at once.
		assertEquals(2, PathFinder.findPath(full, 1, 1, 1, 2).size());
		// A tile walled in on all sides links to no tile that isn't its neighbour.
		assertNull(PathFinder.findPath(full, 1, 1, 0, 0));
		// Two corners of one side: out, along the edge and back in, two turns.
		LinkedList path = PathFinder.findPath(full, 0, 0, 2, 0);
		assertNotNull(path);
		assertEquals(new GridPoint2(0, -1), path.get(1));
		assertEquals(5, path.size());
		// The middles of two opposite sides would need three turns around the board.
		assertNull(PathFinder.findPath(full, 0, 1, 2, 1));
		// An empty column between them makes it a straight line.
		full[1][1] = null;
		assertEquals(3, PathFinder.findPath(full, 0, 1, 2, 1).size());
	}
}
