package app.text;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

// An adaption of BitmapFontCache that keeps the pooled GlyphLayouts
// of the text drawn
public final class GlyphCache extends BitmapFontCache {
	/**
	 * Holds one pooled layout per addText call until clear gives them back to the pool.
	 */
	public final Array<GlyphLayout> layouts;

	public GlyphCache(BitmapFont font, boolean integer) {
		super(font, integer);
		layouts = new Array<GlyphLayout>();
	}

	/**
	 * Method that adds text to the cache
	 */
	@Override
	public GlyphLayout addText(CharSequence str, float x, float y, int start, int end, float targetWidth, int halign, boolean wrap,
		String truncate) {
		// The returned layout stays valid only until clear frees it.
		WrappingGlyphLayout layout = Pools.obtain(WrappingGlyphLayout.class);
		layouts.add(layout);
		layout.setText(this.getFont(), str, start, end, this.getColor(), targetWidth, halign, wrap, truncate);
		addText(layout, x, y);
		return layout;
	}

	/**
	 * Clear the cache and free all layouts
	 */
	@Override
	public void clear() {
		super.clear();
		// Emptying the list after freeing keeps any layout from being freed twice.
		Pools.freeAll(layouts, true);
		layouts.clear();
	}
}
