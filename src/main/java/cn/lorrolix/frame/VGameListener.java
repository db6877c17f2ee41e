package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.Rectangle;

/** What the platform start hands to the game: the safe-area insets of the display. */
public interface VGameListener {
	/** Insets in screen pixels: x = left, y = bottom, width = right, height = top. */
	Rectangle getSafeAreaInsets();

	Pixmap getIphoneXPixmap(String name);
}
