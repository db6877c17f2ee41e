/*
 * Plays the button sound and opens a new PonyInfoDialog on each click.
 */
package app.pony;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;

public final class HowButtonListener extends ClickListener {
  @Override
  public void clicked(InputEvent event, float x, float y) {
    ButtonSound.play();
    new PonyInfoDialog().build();
  }
}
