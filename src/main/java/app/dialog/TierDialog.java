package app.dialog;

import app.audio.ButtonSound;
import app.context.GameSettings;
import app.rank.model.GameUser;
import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The player's tier (settings.grade, the grade ProfileDialog shows) and the passed levels it
 * rests on; opened from the profile's tier group, "close" closes it with the close callback.
 */
public final class TierDialog extends EUIDialog {

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/common/tier_dialog.xml";
	}

	@Override
	public void initUI() {
		GameUser user = GameSettings.getInstance().settings;
		Label tierLabel = findActor("tierLabel");
		tierLabel.setText(user.grade.value);
		Label passLevelLabel = findActor("passLevelLabel");
		passLevelLabel.setText(user.passLevels.value);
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
