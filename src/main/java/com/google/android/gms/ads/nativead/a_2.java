package com.google.android.gms.ads.nativead;

import app.card.ElementCard;
import cn.lorrolix.domino.entity.ElementType;
import com.badlogic.gdx.math.MathUtils;
import game.GameState;
import util.ElementUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The level's element picker (a name the game's obfuscator left under this package): it draws
 * types for new cards from the level's types and reads the cards in play on the board. b is the
 * game state it picks for.
 */
public final class a_2 {
	public Object b;

	public a_2(GameState state) {
		this.b = state;
	}

	/** count types drawn at random from the level's types (a type may come more than once). */
	public List<ElementType> f(int count) {
		List<ElementType> all = ((GameState) b).levelConfig.elementTypes;
		ArrayList<ElementType> types = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			types.add(all.get(MathUtils.random(0, all.size() - 1)));
		}
		return types;
	}

	/** The cards in play on the board: placed and movable. */
	public ArrayList<ElementCard> c() {
		ArrayList<ElementCard> open = new ArrayList<>();
		for (ElementCard card : ((GameState) b).elements) {
			if (card.animated && card.isDraggable()) {
				open.add(card);
			}
		}
		return open;
	}

	/** The types the cards in play show, each once. */
	public List<ElementType> e() {
		ArrayList<ElementType> types = new ArrayList<>();
		for (ElementCard card : c()) {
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
	public ElementCard a() {
		ElementCard current = ((GameState) b).currentCard;
		if (current == null) {
			return null;
		}
		for (ElementCard card : c()) {
			if (ElementUtils.findPlacement(current, card) != null) {
				return card;
			}
		}
		return null;
	}
}
