/*
 * Sets each path element's drop weight to its grid cost minus the smallest cost on the path. Costs
 * come from state.messenger.costs, keyed by the element's grid cell, and a cell with no cost
 * counts as 0. One reused GridPoint2 serves every lookup. Example: costs 3, 7 and 5 become weights
 * 0, 4 and 2.
 */
package app.flow;

import com.badlogic.gdx.math.GridPoint2;
import game.llk.LlkElement;
import game.llk.GameState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class PathCostNormalizer {

	public HashMap costMap;
	public GameState state;

	public final void normalizeCosts() {

		GridPoint2 key = new GridPoint2();

		HashMap costs = new HashMap();

		int minCost = Integer.MAX_VALUE;
		for (LlkElement item : (ArrayList<LlkElement>) state.pathLines) {
			Integer cost = (Integer) ((Map) state.messenger.costs).get(key.set(item.gridX, item.gridY));

			if (cost == null) {
				cost = 0;
			}

			if (cost < minCost) {
				minCost = cost;
			}

			costs.put(item, cost);
		}

		// shift all costs so that the smallest becomes zero
		for (LlkElement item : (ArrayList<LlkElement>) state.pathLines) {
			Integer cost = (Integer) costs.get(item);
			int normalizedCost = cost - minCost;

			item.drop.weight = normalizedCost;
		}
	}

	public final class ElementEntry {
		public LlkElement element;
	}

}
