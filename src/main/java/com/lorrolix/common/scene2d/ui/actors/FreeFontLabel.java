package com.lorrolix.common.scene2d.ui.actors;

import app.text.DynamicFont;

/**
 * A label in a DynamicFont (a free font): the glyphs of each text are drawn into the font before
 * the text is shown.
 */
public class FreeFontLabel extends FntLabel {
	public FreeFontLabel(CharSequence text, LabelStyle style) {
		super(prepare(text, style), style);
	}

	@Override
	public void setText(CharSequence newText) {
		super.setText(prepare(newText, getStyle()));
	}

	private static CharSequence prepare(CharSequence text, LabelStyle style) {
		if (text != null && style != null && style.font instanceof DynamicFont) {
			return ((DynamicFont) style.font).prepareText(text.toString());
		}
		return text;
	}
}
