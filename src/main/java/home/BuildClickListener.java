/*
 * Handles a click by playing the button sound and then building a new ProfileDialog; the event and
 * coordinates are not used.
 */
package home;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.audio.ButtonSound;
import app.dialog.ProfileDialog;

public final class BuildClickListener extends ClickListener {
	@Override
	public final void clicked(InputEvent event, float x, float y) {
		ButtonSound.play();

		final ProfileDialog pd = new ProfileDialog();
		pd.build();
	}
}
