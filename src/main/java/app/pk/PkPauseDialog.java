/*
 * Pause dialog for a PK game with music and sound toggles and a quit action. Each toggle flips its
 * AudioManager flag, saves it through GameUtils.putSettingBool and redraws both switch images with
 * refreshSwitches. Quit logs an analytics event and hides the dialog, handing over closeCallback.
 * initUI must fill the ui slots before refreshSwitches reads them.
 */
package app.pk;

import app.asset.AssetCache;
import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;
import app.context.GameSettings;
import app.daily.AnalyticsLog;
import app.media.AudioManager;

import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import util.ObjectSextet;

public final class PkPauseDialog extends EUIDialog {
   public ObjectSextet ui;
   /**
    * Passed to hide when quit is pressed; this class never assigns it.
    */
   public Runnable closeCallback;

   @Override
   public final void bindListeners() {
      ObjectSextet holder = this.ui;
      ((Group)holder.a).addListener(new ClickListener() {
         @Override
         public final void clicked(InputEvent event, float x, float y) {
            // Turning music off also pauses it at once, while turning it on only changes and saves
            // the flag.
            if(AudioManager.musicOn) {
               AudioManager.musicOn = false;
               AudioManager.pauseMusic();
               GameUtils.putSettingBool("musicOn", false, true);
               AudioManager.musicOn = false;
            } else {
               AudioManager.musicOn = true;
               GameUtils.putSettingBool("musicOn", true, true);
               AudioManager.musicOn = true;
            }

            PkPauseDialog.this.refreshSwitches();
            ButtonSound.play();
         }
      });
      ((Group)holder.c).addListener(new ClickListener() {
         @Override
         public final void clicked(InputEvent event, float x, float y) {
            // The sound toggle only flips and saves the flag; no audio call is made here.
            if(AudioManager.soundOn) {
               AudioManager.soundOn = false;
               GameUtils.putSettingBool("soundOn", false, true);
               AudioManager.soundOn = false;
            } else {
               AudioManager.soundOn = true;
               GameUtils.putSettingBool("soundOn", true, true);
               AudioManager.soundOn = true;
            }

            PkPauseDialog.this.refreshSwitches();
            ButtonSound.play();
         }
      });
      ((Group)holder.b).addListener(new ClickListener() {
         @Override
         public final void clicked(InputEvent event, float x, float y) {
            ButtonSound.play();
            // Quitting is logged as "pt_fail" before the dialog closes.
            AnalyticsLog.logEvent("pt_fail");
            PkPauseDialog pauseDialog = PkPauseDialog.this;
            pauseDialog.hide(pauseDialog.closeCallback);
         }
      });
   }

   /**
    * Sets each switch image to the on or off region according to the current AudioManager flag,
    * using slot d for music and slot f for sound.
    */
   public final void refreshSwitches() {
      GameSettings.getInstance();
      ObjectSextet holder = this.ui;
      Image switchImage = (Image)holder.d;
      AssetCache assetCache = AssetCache.getInstance();
      String regionName;
      if(AudioManager.musicOn) {
         regionName = "core/switchOn";
      } else {
         regionName = "core/switchOff";
      }

      switchImage.setDrawable(assetCache.textureCache.getDrawable(regionName));
      switchImage = (Image)holder.f;
      assetCache = AssetCache.getInstance();
      if(AudioManager.soundOn) {
         regionName = "core/switchOn";
      } else {
         regionName = "core/switchOff";
      }

      switchImage.setDrawable(assetCache.textureCache.getDrawable(regionName));
   }

   @Override
   public final String getPageConfigPath() {
      return "ui/dialog/pk/pk_pause_dialog.xml";
   }

   @Override
   public final void initUI() {
      ObjectSextet holder = this.ui;
      holder.getClass();
      holder.a = (Group)this.findActor("music");
      holder.b = (Group)this.findActor("quit");
      holder.c = (Group)this.findActor("sound");
      // Slot a is the music row, b the quit row, c the sound row, and d and f the switch images;
      // this dialog leaves slot e unset.
      holder.d = (Image)this.findActor("switchMusic");
      holder.f = (Image)this.findActor("switchSound");
      ImageButton closeButton = (ImageButton)this.findActor("close");
      // Called last so the switches match the saved flags when the dialog opens.
      this.refreshSwitches();
   }
}
