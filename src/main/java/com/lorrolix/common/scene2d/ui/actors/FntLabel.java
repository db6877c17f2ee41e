/*
 * Draws a label's text several times from the same font cache: eight copies around the text for a
 * stroke, one offset copy for a shadow and one copy moved right for bold, each tinted by
 * drawShifted, before Label's own draw puts the real text on top. The setters only store colours
 * and sizes; all the work happens in draw. effectColor is the one scratch colour that every extra
 * copy is tinted with.
 */
package com.lorrolix.common.scene2d.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * A label that can draw its text with a stroke, a shadow and a bold weight: the text is drawn
 * again, shifted, under the label's own text.
 */
public class FntLabel extends Label {
	/** none draws no shadow even when a shadow colour is set. */
	public enum ShadowOption { none, shadow }

	/**
	 * Reused on every draw; the bold step fills it and then passes it as the colour argument, so
	 * drawShifted sets it from itself.
	 */
	private final Color effectColor = new Color();
	protected Color strokeColor, shadowColor;
	protected float strokeWidth, shadowOffsetX, shadowOffsetY, bold;
	protected ShadowOption shadowOption = ShadowOption.shadow;

	public FntLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}

	public void setStroke(Color color, float width) {
		strokeColor = new Color(color);
		strokeWidth = width;
	}

	public void setShadowColor(Color color) {
		shadowColor = new Color(color);
	}

	public void setShadowOption(ShadowOption option) {
		shadowOption = option;
	}

	public void setShadowOffsetX(float offset) {
		shadowOffsetX = offset;
	}

	public void setShadowOffsetY(float offset) {
		shadowOffsetY = offset;
	}

	public void setBold(float bold) {
		this.bold = bold;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The cache must hold the laid-out text before the shifted copies draw from it.
		validate();
		if (strokeColor != null && strokeWidth > 0) {
			for (int dx = -1; dx <= 1; dx++) {
				for (int dy = -1; dy <= 1; dy++) {
					// Eight copies, one toward each neighbour; with width 2 the offsets are -2, 0
					// or 2 on each axis, skipping (0, 0).
					if (dx != 0 || dy != 0) drawShifted(batch, parentAlpha, strokeColor, dx * strokeWidth, dy * strokeWidth);
				}
			}
		}
		if (shadowColor != null && shadowOption != ShadowOption.none) {
			drawShifted(batch, parentAlpha, shadowColor, shadowOffsetX, shadowOffsetY);
		}
		if (bold > 0) {
			LabelStyle style = getStyle();
			effectColor.set(getColor());
			// Opaque here, then faded only by the actor's and parent's alpha in drawShifted.
			effectColor.a = 1;
			if (style.fontColor != null) effectColor.mul(style.fontColor);
			drawShifted(batch, parentAlpha, effectColor, bold, 0);
		}
		// Drawn last so the real text lies over the effects; Label's draw retints and repositions
		// the shared cache itself.
		super.draw(batch, parentAlpha);
	}

	private void drawShifted(Batch batch, float parentAlpha, Color color, float dx, float dy) {
		BitmapFontCache cache = getBitmapFontCache();
		effectColor.set(color);
		// Effects fade along with the label: a shadow of alpha 0.5 on a label at alpha 0.4 draws
		// at 0.2.
		effectColor.a *= getColor().a * parentAlpha;
		cache.tint(effectColor);
		cache.setPosition(getX() + dx, getY() + dy);
		cache.draw(batch);
	}
}
