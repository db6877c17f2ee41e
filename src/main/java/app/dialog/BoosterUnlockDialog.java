/*
 * Dialog that presents one booster. initUI fills the title, the description and the image from the
 * booster field. The confirm button plays the click sound and hides the dialog with the inherited
 * close callback. The booster has to be assigned before initUI runs, because initUI reads its
 * name, desc and image directly.
 */
package app.dialog;

import cn.lorrolix.entities.BoosterType;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import util.ObjectQuad;

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.resources.LocalizedStrings;

public final class BoosterUnlockDialog extends AnimatedDialog {
   public ObjectQuad ui;
   public BoosterType booster;

   /**
    * Static accessor that lets the anonymous click Runnable pass the inherited closeCallback to
    * hide.
    */
   public static Runnable getCloseCallback(BoosterUnlockDialog dialog) {
      return dialog.closeCallback;
   }

   public final void initProperties() {
   }

   public BoosterUnlockDialog(boolean backDark) {
      super(backDark);
   }

   public final void bindListeners() {
      this.bindClickListener((TextImageButton)this.ui.d, new Runnable() {
         public final void run() {
            ButtonSound.play();
            BoosterUnlockDialog dialog = BoosterUnlockDialog.this;
            dialog.hide(BoosterUnlockDialog.getCloseCallback(dialog));
         }
      });
   }

   public final String getPageConfigPath() {
      return "ui/dialog/game/booster_unlock_dialog.xml";
   }

   public final void initUI() {
      ObjectQuad ui = this.ui;
      ui.a = (Label)this.findActor("descLabel");
      ui.b = (Label)this.findActor("titleLabel");
      ui.c = (Image)this.findActor("img");
      ImageButton closeButton = (ImageButton)this.findActor("close");
      ui.d = (TextImageButton)this.findActor("confirm");
      Label titleLabel = (Label)ui.b;
      BoosterType booster = this.booster;
      // Name and desc are localization keys resolved through LocalizedStrings. The image name is
      // looked up in the shared texture cache and set as the image's drawable.
      titleLabel.setText(LocalizedStrings.get(booster.name));
      ((Label)ui.a).setText(LocalizedStrings.get(booster.desc));
      Image image = (Image)ui.c;
      AssetCache assetCache = AssetCache.getInstance();
      String imageName = booster.image;
      image.setDrawable(assetCache.textureCache.getDrawable(imageName));
   }
}
