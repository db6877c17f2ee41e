/*
 * Holds text display settings: size 30, white, no wrapping and empty text by default.
 */
package app.text;

import com.badlogic.gdx.graphics.Color;

public final class TextStyle {

  public int fontSize;
  public Color color;
  public boolean wrap;
  public String text;

  public TextStyle() {
    fontSize = 30;
    color = Color.WHITE;
    wrap = false;
    text = "";
  }

}
