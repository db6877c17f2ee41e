package app.text;

import com.badlogic.gdx.graphics.Pixmap;

/** Renders a text in a style to a Pixmap (LorroLix.freeListener). */
public interface FreeTypeListener {
	Pixmap renderText(String content, TextStyle style);
}
