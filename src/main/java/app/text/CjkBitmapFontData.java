/*
 * Font data whose isBreakChar, when no breakChars are configured, treats a character as breakable
 * only if it lies in the Han ideograph, CJK compatibility ideograph, Hiragana or Katakana Unicode
 * ranges.
 */
package app.text;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CjkBitmapFontData extends BitmapFont.BitmapFontData {
	@Override
	public boolean isBreakChar(char ch) {
		if (breakChars != null) return super.isBreakChar(ch);

		String str = Character.toString(ch);

		String regex = "[\u4e00-\u9fa5\uf900-\ufa2d\u3040-\u309f\u30a0-\u30ff]";

		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(str);
		return matcher.find();
	}
}
