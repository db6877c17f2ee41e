/*
 * Click handler for a booster button in a pass tag line: it plays the button sound, then opens the
 * reward dialog anchored on the tag UI's pendingIntent actor, listing the dialog's gold rewards.
 */
package app.level.ui;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import app.audio.ButtonSound;
import app.barcode.aztec.GameUtils;

public final class BoosterBClickListener extends ClickListener {
  public final PassDialog.PassTagLine buttons;

  public BoosterBClickListener(PassDialog.PassTagLine buttons) {
    this.buttons = buttons;
  }

  @Override
  public void clicked(InputEvent event, float x, float y) {
    ButtonSound.play();
    PassDialog.PassTagLine t = this.buttons;
    TextImageButton button = (TextImageButton) t.tagUi.pendingIntent;
    GameUtils.showRewardDialog(button, t.dialog.goldRewards);
  }
}
