package app.platform;

import cn.lorrolix.frame.VGame;
import cn.lorrolix.frame.VGameListener;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;

/** Supplies the safe-area insets to the game; there is no iPhone X pixmap here. */
public final class GameListenerAdapter implements VGameListener {
    public VGame game;
    public Rectangle safeArea;

    @Override
    public final Rectangle getSafeAreaInsets() {
        // Returns the stored rectangle as is, null until it is set.
        return safeArea;
    }

    @Override
    public final Pixmap getIphoneXPixmap(String awt) {
        // Always null.
        return null;
    }

}
