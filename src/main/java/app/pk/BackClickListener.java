/*
 * Click handler that plays the button sound and switches to main tab 2, the same body as
 * HomeClickListener.
 */
package app.pk;

import app.audio.ButtonSound;
import app.param.AppHelper;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class BackClickListener extends ClickListener {
   @Override
   public final void clicked(InputEvent event, float x, float y) {
      ButtonSound.play();
      AppHelper.goToMainTab(2);
   }
}
