/*
 * Plays the button sound and builds a new PkMatchingDialog, whose fields start fresh with zero
 * retries and an empty matched list.
 */
package app.pk;

import app.audio.ButtonSound;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class RematchClickListener extends ClickListener {
   @Override
   public final void clicked(InputEvent event, float x, float y) {
      ButtonSound.play();
      PkMatchingDialog matchingDialog = (PkMatchingDialog)(new PkMatchingDialog()).build();
   }
}
