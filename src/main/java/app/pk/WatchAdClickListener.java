/*
 * Hides the watch-ad button and blocks touch, then calls AdController.watchAd with two runnables.
 * AdWatchRunnable flies the bonus reward, and ShowWatchButtonRunnable brings the button and touch
 * back.
 */
package app.pk;

import app.audio.ButtonSound;
import app.daily.AdController;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class WatchAdClickListener extends ClickListener {
   public final PkSuccessDialog dialog;

   public WatchAdClickListener(PkSuccessDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void clicked(InputEvent event, float x, float y) {
      ButtonSound.play();
      PkSuccessDialog successDialog = this.dialog;
      successDialog.ui.iconButton.setVisible(false);
      successDialog.setCanTouch(false);
      AdController.watchAd(new AdWatchRunnable(this), new ShowWatchButtonRunnable(this));
   }
}
