/*
 * Purchase-failure notice built from buy_failed_dialog.xml. initUI stores the confirm button in
 * the BuyPanel, and bindListeners makes that button play the click sound and hide the dialog with
 * the inherited close callback. The button is assigned only in initUI, so initUI has to run before
 * bindListeners.
 */
package app.dialog;

import cn.lorrolix.frame.EUIDialog;

import app.audio.ButtonSound;
import app.rank.view.BuyPanel;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

public final class BuyFailedDialog extends EUIDialog {
   public final BuyPanel ui = new BuyPanel();

   public final void bindListeners() {
      this.ui.button.addListener(new ClickListener() {
         public final void clicked(InputEvent event, float x, float y) {
            ButtonSound.play();
            BuyFailedDialog.this.hide(BuyFailedDialog.getCloseCallback(BuyFailedDialog.this));
         }
      });
   }

   /**
    * Gives the anonymous listener access to the inherited closeCallback.
    */
   public static Runnable getCloseCallback(BuyFailedDialog dialog) {
      return dialog.closeCallback;
   }

   public final String getPageConfigPath() {
      return "ui/dialog/common/buy_failed_dialog.xml";
   }

   public final void initUI() {
      BuyPanel ui = this.ui;
      ImageButton closeButton = (ImageButton)this.findActor("close");
      ui.button = (TextImageButton)this.findActor("confirm");
      Label msgLabel = (Label)this.findActor("msgLabel");
   }
}
