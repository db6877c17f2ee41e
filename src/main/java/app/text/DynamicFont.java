/*
 * Extends a libGDX BitmapFont so that glyphs are rendered and packed into texture pages on demand.
 * prepareText collects the characters of a string not seen before, renders each one through
 * fontSource in style and packs it with addGlyph, then updateRegions rebuilds the page textures
 * and glyph regions. With useReplacements set, collected entries are instead drawn under
 * substitute characters taken in turn from sourceText, and the returned text has those substitutes
 * swapped in. loadedChars, pendingChars, fontData and the mapping arrays must be assigned before
 * the first prepareText call.
 */
package app.text;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;


import java.util.HashMap;
import java.util.HashSet;

// BitmapFont that can add glyphs for characters at runtime.
public final class DynamicFont extends BitmapFont {
	/**
	 * addGlyph and updateRegions write into this object, so new glyphs are found when drawing only
	 * if it is the same data the font was built with.
	 */
	public CjkBitmapFontData fontData;
	/**
	 * One- or two-char strings already queued or rendered; add returning false is what filters out
	 * repeats.
	 */
	public HashSet loadedChars;
	public FreeTypeListener fontSource;
	public TextStyle style;
	public PixmapPacker packer;
	/**
	 * Width and height in pixels of each square packer page.
	 */
	public int pageSize;
	public Texture.TextureFilter minFilter, magFilter;

	/**
	 * Tallest override glyph so far; it sets down, ascent, lineHeight and capHeight.
	 */
	public int maxGlyphHeight;
	/**
	 * Scratch list that each prepareText pass clears and refills.
	 */
	public Array<String> pendingChars;

	public DynamicFont(BitmapFont.BitmapFontData data, TextureRegion region, boolean integer) {
		super(data, region, integer);
	}

	/**
	 * Returns "" for null or empty input without touching any state.
	 */
	public String prepareText(String text) {
		if (text == null || text.length() == 0)
			return "";

		Array<String> pendingChars = this.pendingChars;
		Array<CharMapping> wordMappings = this.wordMappings;
		Array<CharMapping> charMappings = this.charMappings;
		FreeTypeListener pixmapFactory = this.fontSource;
		if (!useReplacements) {
			// Tab, newline, vertical tab, form feed and carriage return are left out of collection
			// only; the text returned at the end is the unchanged input.
			String content = text.replaceAll("[\\t\\n\\x0B\\f\\r]", "");

			pendingChars.clear();
			for (char ch : content.toCharArray()) {
				String ch2 = Character.toString(ch);
				if (loadedChars.add(ch2))
					pendingChars.add(ch2);
			}

			// Create packer if needed.
			if (packer == null) {
				int size = pageSize;
				// 4 is the padding in pixels between packed glyphs, and false means packed
				// rectangles get no duplicated border pixels.
				packer = new PixmapPacker(size, size, Pixmap.Format.RGBA8888, 4, false);
			}

			// Generate glyphs.
			for (int i = 0, n = pendingChars.size; i < n; i++) {
				String currentText = pendingChars.get(i);
				char ch = currentText.charAt(0);

				String chKey = Character.toString(ch);
				HashMap<String, GlyphSource> glyphOverrides = this.glyphOverrides;
				if (glyphOverrides.get(chKey) != null) {
					// remove existed glyph if exists
					loadedChars.remove(chKey);

					// use local image font for those unicode characters
					String ch2 = Character.toString(ch);

					FileHandle fontSrc = Gdx.files.internal(null);

					Pixmap rawMap = new Pixmap(fontSrc);
					rawMap.setFilter(Pixmap.Filter.BiLinear);

					Pixmap theMap = new Pixmap(0, 0, Pixmap.Format.RGBA8888);
					theMap.drawPixmap(rawMap, 0, 0, rawMap.getWidth(), rawMap.getHeight(), 0, 0, theMap.getWidth(), theMap.getHeight());
					rawMap.dispose();

					// This add succeeds because the character was taken out of loadedChars just
					// above.
					if (loadedChars.add(ch2)) {
						// Create packer if needed.
						if (packer == null) {
							int size = pageSize;
							packer = new PixmapPacker(size, size, Pixmap.Format.RGBA8888, 4, true);
						}

						// add the glyph to "packer"
						addGlyph(ch, theMap);

						// update related data
						maxGlyphHeight = Math.max(theMap.getHeight(), maxGlyphHeight);

						// Example: with maxGlyphHeight 32, down and ascent become -32 and
						// lineHeight and capHeight become 32.
						fontData.down = -maxGlyphHeight;
						fontData.ascent = fontData.down;
						fontData.lineHeight = fontData.capHeight = maxGlyphHeight;

						// update the textures
						updateRegions();
					}
				} else {
					// addGlyph returns early for a character that is already in the packer.
					addGlyph(ch, pixmapFactory.renderText(currentText, style));
				}
			}

			// update the textures
			updateRegions();

			// The font disposes its page textures.
			setOwnsTexture(true);

		} else {
			pendingChars.clear();
			char[] toCharArray = text.toCharArray();
			for (int i = 0, n = toCharArray.length; i < n; i++) {
				char ch = toCharArray[i];
				String ch2 = Character.toString(ch);
				// Characters outside the valid ranges are kept together with the following one.
				if (ch != '\0' && ch != '\t' && ch != '\n' && ch != '\r' && (ch < 0x20 || ch > 0xD7FF)
					&& (ch < 0xE000 || ch > 0xFFFD) && (ch < 0x10000 || ch > 0x10FFFF)) {
					// A lone character of this kind at the end of text stays a one-char entry.
					// Example: a char at 0xD800 followed by another char becomes one two-char
					// entry, and the second char is not collected on its own.
					if (i + 1 < n) {
						ch2 += toCharArray[i + 1];
						i++;
					}
				}
				if (loadedChars.add(ch2)) {
					pendingChars.add(ch2);
				}
			}

			// Create packer if needed.
			if (packer == null) {
				int size = pageSize;
				packer = new PixmapPacker(size, size, Pixmap.Format.RGBA8888, 4, false);
			}

			// Generate glyphs.
			for (int i = 0; i < pendingChars.size; i++) {
				String ch2 = pendingChars.get(i);
				char ch;

				CjkBitmapFontData fontData = this.fontData;
				String sourceText = this.sourceText;

				if (ch2.length() != 1) {
					// Multi-char sequences are drawn under the next unused character of sourceText.
					boolean mapped = false;
					for (CharMapping cm : wordMappings) {
						if (cm.source.equals(ch2)) {
							mapped = true;
							break;
						}
					}
					// Sequences that are already mapped are skipped. Once textCursor passes the
					// end of sourceText nothing more can be mapped, so the sequence gets no glyph.
					if (mapped || textCursor > sourceText.length() - 1)
						continue;

					// Example: with sourceText "abc" and textCursor 1, the sequence gets slot 'b'
					// and the cursor moves to 2.
					String s = sourceText.substring(textCursor, textCursor + 1);
					textCursor++;

					ch = s.charAt(0);

					CharMapping cm = new CharMapping();
					cm.source = ch2;
					cm.replacement = s;
					wordMappings.add(cm);
				} else if (sourceText.indexOf(ch2) >= 0) {
					// Characters of sourceText are drawn under the next unused character of sourceText.
					boolean mapped = false;
					for (CharMapping cm : charMappings) {
						if (cm.source.equals(ch2)) {
							mapped = true;
							break;
						}
					}
					if (mapped || textCursor > sourceText.length() - 1)
						continue;

					String s = sourceText.substring(textCursor, textCursor + 1);
					textCursor++;

					ch = s.charAt(0);

					CharMapping cm = new CharMapping();
					cm.source = ch2;
					cm.replacement = s;
					charMappings.add(cm);
				} else {
					// Any other single character keeps its own code and is skipped when a glyph
					// for that code already exists.
					ch = ch2.charAt(0);
					if (fontData.getGlyph(ch) != null)
						continue;
				}

				// Renders the original string ch2 but stores the image under ch, which for mapped
				// entries is the substitute taken from sourceText.
				if (fontData.getGlyph(ch) == null) {
					addGlyph(ch, pixmapFactory.renderText(ch2, style));
				}
			}

			// update the textures
			updateRegions();

			setOwnsTexture(true);
		}

		// Single-char mappings are applied character by character first, then every occurrence of
		// each multi-char source is replaced by its substitute.
		if (useReplacements) {
			StringBuilder sb = new StringBuilder(text.length());
			for (int i = 0; i < text.length(); i++) {
				String c = Character.toString(text.charAt(i));
				for (CharMapping cm : charMappings) {
					if (cm.source.equals(c)) {
						c = cm.replacement;
						break;
					}
				}
				sb.append(c);
			}
			text = sb.toString();

			for (CharMapping cm : wordMappings) {
				String m = cm.source;
				String n = cm.replacement;
				text = text.replace(m, n);
			}
		}
		return text;
	}

	/**
	 * Tells whether text equals a substitute handed out from sourceText, that is, whether it
	 * stands for another character or sequence; it is always false when replacements are off.
	 */
	public boolean hasMapping(String text) {
		if (!useReplacements)
			return false;

		for (CharMapping cm : wordMappings) {
			String query = cm.replacement;
			if (query.equals(text))
				return true;
		}

		for (CharMapping cm : charMappings) {
			String query = cm.replacement;
			if (query.equals(text))
				return true;
		}
		return false;
	}

	/**
	 * Glyphs are keyed in the packer by the decimal string of the code ('A' is "65"), so a repeat
	 * call returns early. Otherwise the pixmap is disposed after packing, and callers must not
	 * reuse it.
	 */
	public void addGlyph(int ch, Pixmap pixmap) {
		if (packer.getRect(String.valueOf(ch)) != null) return; // Glyph already packed.

		PixmapPacker.PixmapPackerRectangle rect = packer.pack(String.valueOf(ch), pixmap);
		pixmap.dispose();

		int page = packer.getPageIndex(String.valueOf(ch));

		BitmapFont.Glyph glyph = new BitmapFont.Glyph();
		glyph.id = ch;
		glyph.page = page;
		PixmapPacker.Bounds bounds = rect.bounds;
		glyph.srcX = bounds.x;
		glyph.srcY = bounds.y;
		glyph.width = bounds.width;
		glyph.height = bounds.height;
		// The advance equals the bitmap width and no offsets are set, so glyphs sit edge to edge.
		glyph.xadvance = glyph.width;

		fontData.setGlyph(ch, glyph);
	}

	/**
	 * Releases the packer and the set of loaded characters.
	 */
	@Override
	public void dispose() {
		style = null;

		loadedChars.clear();
		// With loadedChars nulled, prepareText cannot run after dispose.
		loadedChars = null;
		if (packer != null) packer.dispose();
		packer = null;

		super.dispose();
	}

	/**
	 * Ensures a space glyph exists, sets the space width, uploads the packer pages into texture
	 * regions, then points every glyph at the region of its page. It must run after glyphs are
	 * added so that they become drawable.
	 */
	public void updateRegions() {
		CjkBitmapFontData fontData = this.fontData;
		// Make sure a space glyph exists.
		Glyph spaceGlyph = fontData.getGlyph(' ');
		if (spaceGlyph == null) {
			spaceGlyph = new Glyph();
			// A new space glyph borrows the advance of 'l', or of the first glyph when 'l' is
			// missing.
			Glyph xGlyph = fontData.getGlyph('l');
			if (xGlyph == null) xGlyph = fontData.getFirstGlyph();
			spaceGlyph.xadvance = xGlyph.xadvance;
			spaceGlyph.id = (int)' ';
			fontData.setGlyph(' ', spaceGlyph);
		}
		{
			// If setting spaceWidth reports false, spaceXadvance is set instead. For a space glyph
			// built just above, width is 0, so the value is the borrowed advance.
			if (!Reflect.setField("spaceWidth", fontData, spaceGlyph.xadvance + spaceGlyph.width))
				Reflect.setField("spaceXadvance", fontData, spaceGlyph.xadvance + spaceGlyph.width);
		}

		Array<PixmapPacker.Page> pages = packer.getPages();
		Array<TextureRegion> regions = getRegions();
		int n = regions.size;
		for (int i = 0; i < pages.size; i++) {
			PixmapPacker.Page page = pages.get(i);
			Texture.TextureFilter minFilter = this.minFilter, magFilter = this.magFilter;
			// Pages past the current region count get a new region. Existing regions are replaced
			// only when updateTexture reports a new texture, which keeps regions index-aligned
			// with pages.
			if (i > n - 1) {
				page.updateTexture(minFilter, magFilter, false);
				Texture texture = page.getTexture();
				regions.add(new TextureRegion(texture));
			} else {
				boolean newTexture = page.updateTexture(minFilter, magFilter, false);
				Texture texture = page.getTexture();
				if (newTexture) {
					regions.set(i, new TextureRegion(texture));
				}
			}
		}

		// Every glyph, old and new, is pointed again at the region of its page so its texture
		// coordinates match the current textures.
		Glyph[][] glyphs = fontData.glyphs;
		for (Glyph[] page : glyphs) {
			if (page != null) {
				for (Glyph glyph : page) {
					if (glyph != null) {
						TextureRegion region = getRegions().get(glyph.page);
						if (region == null)
							throw new IllegalArgumentException("BitmapFont texture region array cannot contain null elements.");
						fontData.setGlyphRegion(glyph, region);
					}
				}
			}
		}
	}

	/**
	 * Required to grab the GlyphLayouts
	 */
	@Override
	public BitmapFontCache newFontCache() {
		// The returned cache keeps the pooled layouts until it is cleared.
		return new GlyphCache(this, this.usesIntegerPositions());
	}

	public final class GlyphSource {
	}

	public final class CharMapping {
		/**
		 * source is the collected character or sequence; replacement is the one-char substitute
		 * from sourceText whose glyph holds its image.
		 */
		public String source, replacement;
	}

	/**
	 * Keys are one-char strings; a non-null entry sends that character down the override branch
	 * instead of through fontSource.
	 */
	public HashMap<String, GlyphSource> glyphOverrides;

	/**
	 * Index of the next unused character of sourceText; prepareText only increments it, so each
	 * substitute is handed out once.
	 */
	public int textCursor;

	/**
	 * Characters used as glyph slots for substitutes; those from textCursor onward are still free.
	 */
	public String sourceText;

	public Array<CharMapping> wordMappings;

	public Array<CharMapping> charMappings;

	public boolean useReplacements;
}
