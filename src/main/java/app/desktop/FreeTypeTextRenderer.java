package app.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.GlyphAndBitmap;

import java.util.ArrayList;
import java.util.HashMap;

import app.text.FreeTypeListener;
import app.text.TextStyle;

/**
 * The desktop's text renderer (LorroLix.freeListener, set by the desktop start), where Android's
 * TextPixmapFactory can't run: it draws a text in a style to a Pixmap with gdx-freetype. style.text names the font file
 * in the assets (".ttf" added); an empty name takes the system's DejaVu Sans.
 */
public final class FreeTypeTextRenderer implements FreeTypeListener {
	static final String DEFAULT_FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";
	final HashMap<String, FreeTypeFontGenerator> generators = new HashMap<String, FreeTypeFontGenerator>();

	@Override
	public synchronized Pixmap renderText(String content, TextStyle style) {
		FreeTypeFontGenerator generator = generators.get(style.text);
		if (generator == null) {
			FileHandle file = style.text.equals("") ? Gdx.files.absolute(DEFAULT_FONT)
					: Gdx.files.internal(style.text + (style.text.endsWith(".ttf") ? "" : ".ttf"));
			generator = new FreeTypeFontGenerator(file);
			generators.put(style.text, generator);
		}
		// A glyph's bitmap lives in the font's glyph slot until the next glyph, so each is copied out at once.
		ArrayList<Glyph> glyphs = new ArrayList<Glyph>();
		ArrayList<Pixmap> images = new ArrayList<Pixmap>();
		int width = 0, height = (int) Math.ceil(style.fontSize * 1.2f);
		for (int i = 0; i < content.length(); i++) {
			GlyphAndBitmap glyph = generator.generateGlyphAndBitmap(content.charAt(i), style.fontSize, true);
			if (glyph == null) continue;
			glyphs.add(glyph.glyph);
			boolean drawn = glyph.glyph.width > 0 && glyph.glyph.height > 0;
			images.add(drawn ? glyph.bitmap.getPixmap(Pixmap.Format.RGBA8888, style.color, 1f) : null);
			width += glyph.glyph.xadvance;
			height = Math.max(height, glyph.glyph.yoffset + glyph.glyph.height);
		}
		// An empty text gives a fontSize square, as on Android.
		if (width == 0) width = height = style.fontSize;
		Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
		int x = 0;
		for (int i = 0; i < glyphs.size(); i++) {
			Pixmap image = images.get(i);
			if (image != null) {
				pixmap.drawPixmap(image, x + glyphs.get(i).xoffset, glyphs.get(i).yoffset);
				image.dispose();
			}
			x += glyphs.get(i).xadvance;
		}
		return pixmap;
	}
}
