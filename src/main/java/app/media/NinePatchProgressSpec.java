/*
 * Makes solid-colour actors as images of one white pixel, tinted by the actor's colour and
 * stretched to whatever size they are given.
 */
package app.media;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Solid-colour actors (the guide's mask pieces): one white pixel stretched and tinted.
 */
public final class NinePatchProgressSpec {
    private static Texture white;

    private NinePatchProgressSpec() {
    }

    public static Actor createSolidActor(Color color) {
        // The texture is built on first use and then shared by every actor made here; its pixmap
        // is freed once uploaded.
        if (white == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            white = new Texture(pixmap);
            pixmap.dispose();
        }
        Image image = new Image(white);
        image.setColor(color);
        return image;
    }
}
