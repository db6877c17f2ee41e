/*
 * Builds glyph layouts by filling the inherited runs list with pooled GlyphRun objects and setting
 * width and height. The long setText requires a DynamicFont with CjkBitmapFontData and puts
 * everything on one line. Each char the font maps gets a run of its own, and consecutive unmapped
 * chars gather into one run; it computes the advances itself. The two-argument setText breaks
 * lines only at '\n' and hands each run to the font data's getGlyphs through Reflect. Both return
 * the previous runs to the pool first and leave colorStack empty, so one instance can be laid out
 * repeatedly.
 */
package app.text;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

public final class WrappingGlyphLayout extends GlyphLayout {

  // Colors pushed while laying out; the entry at index 0 is the base color
  public final Array<Color> colorStack = new Array<Color>(4);

  /** Lays out {@code str[start, end)} on a single line; {@code wrap} and {@code truncate} are ignored.
   **/
  @Override public final void setText(
      final BitmapFont font,
      final CharSequence str,
      final int start,
      final int end,
      Color color,
      final float targetWidth,
      final int halign,
      final boolean wrap,
      final String truncate) {
    // The casts require a DynamicFont whose data is CjkBitmapFontData; any other font fails here
    // with ClassCastException.
    final DynamicFont df = (DynamicFont)font;
    final BitmapFont.BitmapFontData fontData = font.getData();
    final CjkBitmapFontData cjkData = (CjkBitmapFontData)fontData;

    final Pool<GlyphRun> glyphRunPool = Pools.get(GlyphRun.class);
    final Array<GlyphRun> runs = this.runs;
    // The runs of the previous layout go back to the pool before this one is built.
    glyphRunPool.freeAll(runs);
    runs.clear();

    final Array<Color> colorStack = this.colorStack;
    // Pushes a null base entry at index 0, which the release loop at the end skips.
    colorStack.add(null);
    final Pool<Color> colorPool = Pools.get(Color.class);

    int Xend = start; // Current char
    int Xstart = Xend; // Start of the pending run
    int newlineAt; // End of the pending run, or -1 if the run continues
    int next;
    int charType; // 1 if the run is made of glyphs the font maps, else 0
    float lineWidth = 0f;
    char curCh, nextCh;
    while (true) { // Each loop iteration process one char
      // Past the last char, whatever is pending in [Xstart, end) is flushed with charType 0. next
      // stays at end, so the following pass sees Xstart == end and stops.
      if (Xend == end) {
        if (Xstart == end) break;
        next = Xend;
        newlineAt = end;
        charType = 0;
      } else {
        next = Xend + 1;
        curCh = str.charAt(Xend);
        // The char after the current one is read even beyond end while it lies inside str; past
        // the end of str, 0 is used and counts as unmapped.
        nextCh = (next < str.length()) ? str.charAt(next) : 0;

        // A mapped next char always closes the pending run right after the current char. A '\n'
        // instead closes the run before itself and is skipped.
        if (nextCh != 0 && df.hasMapping(nextCh + "")) {
          // The first char of the range is laid out on its own
          if (start + 1 == next) {
            // Process the char at Xend
            final GlyphRun glyphRun = glyphRunPool.obtain();
            glyphRun.x = lineWidth;
            glyphRun.y = 0;

            try {
              // getGlyphs is called through Reflect with null as the last argument. If that
              // signature is absent or the call throws, it is retried with true.
              Reflect.invokeMethod(fontData, "getGlyphs", glyphRun, str, Xend, next, null);
            } catch (final Exception ex) {
              Reflect.invokeMethod(
                  fontData, "getGlyphs", glyphRun, str, Xend, next, true);
            }
            // An empty result goes straight back to the pool, so only runs that have glyphs are
            // added.
            if (glyphRun.glyphs.size == 0) {
              glyphRunPool.free(glyphRun);
            } else {
              runs.add(glyphRun);
              {
                // Update layout sizing information with the run
                final FloatArray xAdvances = glyphRun.xAdvances;
                final float[] advances = xAdvances.items;
                final int advanceCount = xAdvances.size;
                for (int ii = 0; ii < advanceCount; ++ii) {
                  final float advance = advances[ii];
                  lineWidth += advance;
                  glyphRun.width += advance;
                }
              }
            }

            // Moving Xstart past this char makes newlineAt equal Xstart below, so the char is not
            // laid out a second time.
            Xstart = next;
          }
          color = Color.WHITE;
          newlineAt = curCh != '\n' ? next : Xend;
          // charType records whether the run being closed, which ends at the current char, is a
          // mapped glyph; it chooses the edge trimming applied in the flush.
          charType = df.hasMapping(curCh + "") ? 1 : 0;
        } else if (!df.hasMapping(curCh + "")) {
          charType = 0;
          // An unmapped char other than '\n' only extends the pending run.
          newlineAt = curCh != '\n' ? -1 : Xend;
        } else {
          // The first char of the range is laid out on its own
          if (start + 1 == next) {
            // Process the char at Xend
            final GlyphRun glyphRun = glyphRunPool.obtain();
            glyphRun.x = lineWidth;
            glyphRun.y = 0;
            try {
              Reflect.invokeMethod(fontData, "getGlyphs", glyphRun, str, Xend, next, null);
            } catch (final Exception ex) {
              Reflect.invokeMethod(
                  fontData, "getGlyphs", glyphRun, str, Xend, next, true);
            }
            if (glyphRun.glyphs.size == 0) {
              glyphRunPool.free(glyphRun);
            } else {
              runs.add(glyphRun);

              {
                // Update layout sizing information with the run
                final FloatArray xAdvances = glyphRun.xAdvances;
                final float[] advances = xAdvances.items;
                final int advanceCount = xAdvances.size;
                for (int ii = 0; ii < advanceCount; ++ii) {
                  final float advance = advances[ii];
                  lineWidth += advance;
                  glyphRun.width += advance;
                }
              }
            }

            Xstart = next;
          }
          if (nextCh != 0 && df.hasMapping(nextCh + "")) {
            color = Color.WHITE;
          }
          // A mapped char followed by an unmapped one closes the run right after itself.
          newlineAt = next;
          charType = 1;
        }
      }

      if (newlineAt != -1) {
        final int prev = Xstart;
        if (newlineAt != Xstart) {
          // Process from Xstart to newlineAt - 1
          final GlyphRun glyphRun = glyphRunPool.obtain();
          glyphRun.x = lineWidth;
          glyphRun.y = 0;

          // Glyphs come straight from cjkData.getGlyph, so the advances are computed here. A char
          // without a glyph falls back to missingGlyph, or is dropped when there is none.
          final float scaleX = cjkData.scaleX;
          final BitmapFont.Glyph missingGlyph = cjkData.missingGlyph;
          final Array<BitmapFont.Glyph> glyphs = glyphRun.glyphs;
          final FloatArray xAdvances = glyphRun.xAdvances;
          glyphs.ensureCapacity(newlineAt - prev);
          // Needs one more advance than there are glyphs: a leading offset, one advance for each
          // later glyph and a trailing width.
          xAdvances.ensureCapacity(newlineAt - prev + 1);

          BitmapFont.Glyph lastGlyph = null;
          while (Xstart < newlineAt) {
            final char ch = str.charAt(Xstart++);
            BitmapFont.Glyph glyph = cjkData.getGlyph(ch);
            if (glyph == null) {
              if (missingGlyph == null) continue;
              glyph = missingGlyph;
            }
            glyphs.add(glyph);
            if (lastGlyph == null) { // First glyph on line.
              // A mapped glyph that is not fixed-width starts the run shifted left by its scaled
              // xoffset plus padLeft; for example, xoffset 2, scaleX 1.5 and padLeft 1 give -4.
              // Otherwise the offset is 0.
              xAdvances.add(charType == 1 && !glyph.fixedWidth ? -glyph.xoffset * scaleX - cjkData.padLeft : 0.0f);
            } else {
              // Each later glyph adds the previous glyph's xadvance plus its kerning with the
              // current char, scaled by scaleX.
              xAdvances.add((lastGlyph.xadvance + lastGlyph.getKerning(ch)) * scaleX);
            }
            lastGlyph = glyph;
          }
          if (lastGlyph != null) {
            // The trailing entry is the last glyph's right edge minus padRight for mapped,
            // non-fixed-width glyphs, and otherwise its full xadvance. Added to the other entries,
            // it gives the run width.
            xAdvances.add(
                (charType == 1 && !lastGlyph.fixedWidth ?
                    lastGlyph.xoffset + lastGlyph.width - cjkData.padRight :
                    lastGlyph.xadvance) * scaleX);
          }

          if (glyphRun.glyphs.size == 0) {
            glyphRunPool.free(glyphRun);
          } else {
            runs.add(glyphRun);
            {
              // Update layout sizing information with the run
              final FloatArray xAdvances2 = glyphRun.xAdvances;
              final float[] advances = xAdvances2.items;
              final int advanceCount = xAdvances2.size;
              for (int ii = 0; ii < advanceCount; ++ii) {
                final float advance = advances[ii];
                lineWidth += advance;
                glyphRun.width += advance;
              }
            }
          }
        }
        // When the run ended at a '\n', this skips that char; otherwise next equals newlineAt and
        // nothing is skipped. y and lineWidth are kept, so text after a '\n' continues on the same
        // line.
        Xstart = next; // Skip new line
      }
      Xend = next;
    }
    // Width is the total advance of every run, clamped at 0.
    final float maxWidth = Math.max(0, lineWidth);
    // Entries above the base go back to the Color pool, and the stack is cleared for the next
    // call.
    for (int i = 1, n = colorStack.size; i < n; i++) {
      colorPool.free(colorStack.get(i));
    }
    colorStack.clear();

    // Align runs to the horizontal left/center/right.
    if ((halign & Align.left) == 0) {
      final boolean center = (halign & Align.center) != 0;
      final int runCount = runs.size;
      // Integer.MIN_VALUE makes the first run open a group; the flush this triggers covers no
      // runs.
      float lineY = Integer.MIN_VALUE;
      int lineStart = 0;
      float lineRunsWidth = 0;
      for (int i = 0; i < runCount; i++) {
        final GlyphRun run = runs.get(i);
        if (run.y != lineY) {
          float shift = targetWidth - lineRunsWidth;
          if (center) shift /= 2;
          while (lineStart < i) {
            runs.get(lineStart++).x += shift;
          }
          lineRunsWidth = 0;
          lineY = run.y;
        }
        lineRunsWidth += run.width;
      }
      // The last group is shifted after the loop, because no later change of y flushes it.
      float shift = targetWidth - lineRunsWidth;
      if (center) shift /= 2;
      while (lineStart < runCount) {
        runs.get(lineStart++).x += shift;
      }
    }

    width = maxWidth;
    final float baseLineHeight = fontData.capHeight;
    // The line-height term is multiplied by 0, so height comes out as capHeight for the single
    // line.
    final float lineHeight = 0 * fontData.lineHeight;
    height = baseLineHeight + lineHeight + lineHeight * fontData.blankLineScale;
  }

  /**
   * Lays out str one line per '\n' without wrapping, with the font's color as the base of
   * colorStack.
   */
  @Override public final void setText(final BitmapFont font, final CharSequence str) {
    final int start = 0;
    final int end = str.length();
    final Color color = font.getColor();

    int lines = 0; // normal lines
    int blankLines = 0;

    float lastSpace = 0f;
    try {
      // The space width is read through whichever of getSpaceWidth and getSpaceXadvance the font
      // provides.
      lastSpace = (float)Reflect.invokeMethod(font, "getSpaceWidth");
    } catch (final Exception ex) {
      lastSpace = (float)Reflect.invokeMethod(font, "getSpaceXadvance");
    }

    final BitmapFont.BitmapFontData fontData = font.getData();
    final Pool<GlyphRun> glyphRunPool = Pools.get(GlyphRun.class);

    final Array<GlyphRun> runs = this.runs;
    glyphRunPool.freeAll(runs);
    runs.clear();

    final Array<Color> colorStack = this.colorStack;
    colorStack.add(color);
    final Pool<Color> colorPool = Pools.get(Color.class);

    int Xstart = start; // Start of the pending run
    int Xend = Xstart; // Current char
    int newlineAt; // End of the pending run, or -1 if the run continues
    int next;
    int charType; // 0 -- Not newline, 1 -- newline
    float lineWidth = 0f, logicLineWidth = 0f;
    float paraHeights = 0f;
    while (true) {
      if (Xend == end) {
        if (Xstart == end) break;
        charType = 0;
        newlineAt = end;
        next = Xend;
      } else {
        charType = 1;
        newlineAt = Xend;
        next = Xend + 1;
        // Only '\n' closes a run here; every other char extends the pending one.
        if (str.charAt(Xend) != '\n') {
          charType = 0;
          newlineAt = -1;
        }
      }

      if (newlineAt != -1) {
        final int prev = Xstart;
        if (newlineAt != Xstart) {
          final GlyphRun glyphRun = glyphRunPool.obtain();
          glyphRun.x = lineWidth;
          // Each run sits at the summed heights of the lines above it.
          glyphRun.y = paraHeights;

          try {
            // Uses the same null-then-true fallback for the getGlyphs signature as the other
            // overload.
            Reflect.invokeMethod(fontData, "getGlyphs", glyphRun, str, Xstart, newlineAt, null);
          } catch (final Exception ex) {
            Reflect.invokeMethod(
                fontData, "getGlyphs", glyphRun, str, Xstart, newlineAt, true);
          }
          if (glyphRun.glyphs.size == 0) {
            glyphRunPool.free(glyphRun);
          } else {
            runs.add(glyphRun);
            {
              // Update layout sizing information with the run
              final FloatArray xAdvances = glyphRun.xAdvances;
              final float[] advances = xAdvances.items;
              final int advanceCount = xAdvances.size;
              for (int ii = 0; ii < advanceCount; ++ii) {
                final float advance = advances[ii];
                lineWidth += advance;
                glyphRun.width += advance;
              }
            }
          }
        }
        // Only a real '\n' counts a line. The text after the last '\n' is flushed with charType 0,
        // and capHeight accounts for it in the height.
        if (charType == 1) {
          logicLineWidth = Math.max(logicLineWidth, lineWidth);
          // Each line adds fontData.down to y, and an empty line adds down times blankLineScale.
          float paraHeight = fontData.down;
          if (newlineAt == prev) { // Empty line / '\n' horizontally at beginning
            paraHeight *= fontData.blankLineScale;
            ++blankLines;
          } else {
            ++lines;
          }

          paraHeights += paraHeight;
          lineWidth = 0f;
        }
        Xstart = next; // Skip new line
      }
      Xend = next;
    }
    // Width is the widest line. The last line is included through lineWidth, because it is never
    // folded into logicLineWidth.
    final float maxWidth = Math.max(logicLineWidth, lineWidth);
    for (int i = 1, n = colorStack.size; i < n; i++) {
      colorPool.free(colorStack.get(i));
    }
    colorStack.clear();

    width = maxWidth;
    final float baseLineHeight = fontData.capHeight * 1;
    final float lineHeight = lines * fontData.lineHeight;
    // For "ab\n\ncd" there is one text line, one blank line and a final "cd". Height is capHeight
    // + lineHeight + lineHeight * blankLineScale, and "cd" sits at y = down + down *
    // blankLineScale.
    height = baseLineHeight + lineHeight + blankLines * fontData.lineHeight * fontData.blankLineScale;
  }

}
