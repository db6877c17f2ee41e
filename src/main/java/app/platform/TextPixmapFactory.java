/*
 * Renders a string into a libGDX Pixmap. An Android Paint is set up from a TextStyle, the text is
 * drawn onto an ARGB_8888 Bitmap sized to fit, and that Bitmap is PNG-encoded and decoded into the
 * Pixmap. activity and typefaceCache must be set before use. Typefaces are loaded from assets once
 * per style.text and reused after that.
 */
package app.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import app.text.FreeTypeListener;
import app.text.TextStyle;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/** Renders text to a Pixmap with Android's Paint, loading typefaces from assets. */
public final class TextPixmapFactory implements FreeTypeListener {
    public Activity activity;
    public HashMap<String, Typeface> typefaceCache;

    public final Pixmap renderText(String content, TextStyle style) {
        Paint cp = new Paint();
        if (!style.text.equals("")) {
            Typeface typeface = typefaceCache.get(style.text);
            if (typeface == null) {
                // ".ttf" is added only when missing, so "title" and "title.ttf" both load
                // title.ttf but are cached under separate keys.
                String fontFile = style.text + (style.text.endsWith(".ttf") ? "" : ".ttf");
                typeface = Typeface.createFromAsset(activity.getAssets(), fontFile);
                typefaceCache.put(style.text, typeface);
            }
            cp.setTypeface(typeface);
        }
        cp.setAntiAlias(true);
        cp.setTextSize(style.fontSize);
        Paint.FontMetrics fm = cp.getFontMetrics();
        int width = (int) cp.measureText(content);
        // ascent is negative, so descent minus ascent is the full line height.
        int height = (int) (fm.descent - fm.ascent);
        // Empty text measures 0 wide, and Android cannot create a 0-width Bitmap, so a square
        // fontSize on each side is used instead.
        if (width == 0) {
            width = style.fontSize;
            height = width;
        }
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        cp.setUnderlineText(false);
        cp.setStrikeThruText(false);
        cp.setFakeBoldText(style.wrap);
        cp.setStrokeWidth(0.0f);
        // Pack the style colour as ARGB.
        Color c = style.color;
        // Each channel is scaled to 0-255 and shifted into its byte, e.g. colour (1, 0.5, 0, 1)
        // packs to 0xFFFF7F00.
        int color = (int) (c.a * 255.0f) << 24 | (int) (c.r * 255.0f) << 16 | (int) (c.g * 255.0f) << 8;
        cp.setColor((int) (c.b * 255.0f) | color);
        // A baseline at y = -ascent puts the top of the tallest glyphs at the bitmap's top edge.
        canvas.drawText(content, 0.0f, -fm.ascent, cp);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] pngBytes = stream.toByteArray();
        return new Pixmap(pngBytes, 0, pngBytes.length);
    }
}
