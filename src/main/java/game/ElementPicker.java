package game;

import app.card.ElementCard;
import cn.lorrolix.domino.entity.ElementType;
import com.badlogic.gdx.math.MathUtils;
import game.GameState;
import util.ElementUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The level's element picker: it draws types for new cards from the level's types and reads the
 * cards in play on the board. state is the game state it picks for.
 */
public final class ElementPicker {
	public Object state;

	public ElementPicker(GameState state) {
		this.state = state;
	}

	/** count types drawn at random from the level's types (a type may come more than once). */
	public List<ElementType> randomTypes(int count) {
		List<ElementType> all = ((GameState) state).levelConfig.elementTypes;
		ArrayList<ElementType> types = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			types.add(all.get(MathUtils.random(0, all.size() - 1)));
		}
		return types;
	}

	/** The cards in play on the board: placed and movable. */
	public ArrayList<ElementCard> openCards() {
		ArrayList<ElementCard> open = new ArrayList<>();
		for (ElementCard card : ((GameState) state).elements) {
			if (card.animated && card.isDraggable()) {
				open.add(card);
			}
		}
		return open;
	}

	/** The types the cards in play show, each once. */
	public List<ElementType> openTypes() {
		ArrayList<ElementType> types = new ArrayList<>();
		for (ElementCard card : openCards()) {
			List<ElementType> shown = card.getElementTypes();
			if (shown != null) {
				for (ElementType type : shown) {
					if (!types.contains(type)) {
						types.add(type);
					}
				}
			}
		}
		return types;
	}

	/** A hint: the first card in play the card in hand fits on, or null. */
	public ElementCard hintCard() {
		ElementCard current = ((GameState) state).currentCard;
		if (current == null) {
			return null;
		}
		for (ElementCard card : openCards()) {
			if (ElementUtils.findPlacement(current, card) != null) {
				return card;
			}
		}
		return null;
	}
}
