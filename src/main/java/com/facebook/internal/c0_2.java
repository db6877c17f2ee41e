package com.facebook.internal;

import com.badlogic.gdx.math.GridPoint2;

import game.llk.GameState;

/**
 * A view holder made for one use (a name the game's obfuscator left under this package): kind 8,
 * the role reminder's text label (b) and toast group (c); kind 9, a link-game level being loaded
 * (AztecEncoder.loadLevel): its state (b) and board (c).
 */
public final class c0_2 {
	public final int kind;
	public Object b, c;

	public c0_2(int kind) {
		this.kind = kind;
	}

	/** Kind 9: the cell that cell (x, y) links to, from its "link" property "x,y"; null without one. */
	public GridPoint2 a(int x, int y) {
		String link = ((GameState) b).levelData.getCellProperty(x, y, "link");
		if (link == null) {
			return null;
		}
		String[] xy = link.split(",");
		return new GridPoint2(Integer.parseInt(xy[0].trim()), Integer.parseInt(xy[1].trim()));
	}
}
