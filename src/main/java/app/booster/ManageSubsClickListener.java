/*
 * Handles a tap on the manage-subscriptions label by playing the button sound and opening the
 * "manage_subs_url" address from the config in the system browser.
 */
package app.booster;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.google.common.collect.AppUtils;

import app.audio.ButtonSound;
import app.media.ConfigHolder;

public final class ManageSubsClickListener
  extends ClickListener
{
  @Override
  public final void clicked(InputEvent paramInputEvent, float paramFloat1, float paramFloat2)
  {
    ButtonSound.play();
    
    // The page opens only when AppUtils.isNotEmpty accepts the configured URL.
    String str = ConfigHolder.getInstance().getProperty("manage_subs_url");
    if (AppUtils.isNotEmpty(str)) {
      Gdx.net.openURI(str);
    }
  }
}
