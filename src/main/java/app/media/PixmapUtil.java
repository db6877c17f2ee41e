/*
 * Builds a new RGBA8888 pixmap that takes its colour from base and its alpha from the highest byte
 * of the alpha pixmap's pixel values, which is red in libGDX's RGBA8888 layout. The caller owns
 * the result and must dispose it.
 */
package app.media;

import com.badlogic.gdx.graphics.Pixmap;

public final class PixmapUtil {
    public static Pixmap mergeAlpha(Pixmap base, Pixmap alpha) {
        Pixmap p = new Pixmap(base.getWidth(), base.getHeight(), Pixmap.Format.RGBA8888);
        for (int x = 0; x < base.getWidth(); x++) {
            for (int y = 0; y < base.getHeight(); y++) {
                int basePixel = base.getPixel(x, y) & 0xFFFFFF00;
                int alphaPixel = alpha.getPixel(x, y) & 0xFF000000;
                // The unsigned shift keeps the alpha byte alone: 0x80000000 >>> 24 is 0x80,
                // whereas >> would give 0xFFFFFF80 and overwrite the colour bits.
                alphaPixel >>>= 24;
                p.drawPixel(x, y, basePixel | alphaPixel); //note the bitwise or
            }
        }
        return p;
    }
}
