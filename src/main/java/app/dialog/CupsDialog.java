/*
 * Reads its layout from the path returned below, writes the stored daily cup count into the cups
 * label, and makes the close button play the button sound and hide the dialog.
 */
package app.dialog;

import app.audio.ButtonSound;
import app.context.GameSettings;
import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** The cups won in the daily challenge (settings.dailyCups); "close" closes it with the close callback. */
public final class CupsDialog extends EUIDialog {

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/common/cups_dialog.xml";
	}

	@Override
	public void initUI() {
		Label cupsLabel = findActor("cupsLabel");
		// The count is read only here, so a later change to dailyCups is not shown until the UI is
		// built again.
		cupsLabel.setText(String.valueOf(GameSettings.getInstance().settings.dailyCups.value));
	}

	@Override
	public void bindListeners() {
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				hide(closeCallback);
			}
		});
	}
}
