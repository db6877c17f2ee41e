/*
 * Click handler that plays the button sound and goes to main page 2; PkSuccessDialog attaches it
 * to its close button.
 */
package app.pk;

import app.audio.ButtonSound;
import app.param.AppHelper;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class NextClickListener extends ClickListener {
   @Override
   public final void clicked(InputEvent event, float x, float y) {
      ButtonSound.play();
      AppHelper.goToMainPage(2);
   }
}
