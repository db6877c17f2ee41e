package app.dialog;

import app.audio.ButtonSound;
import app.context.GameSettings;
import app.daily.UpgradeConfig;
import app.model.RewardUtils;
import app.pass.PassRewardDispatcher;
import cn.lorrolix.frame.EUIDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;

import java.util.ArrayList;

/**
 * The level-upgrade pack (MainPage's LevelUpgradePackStep): the passed levels have reached a new
 * grade of configs/upgrade.txt, whose rewards this shows. "receive" closes it and hands them out in
 * the reward dialog, which runs the close callback; "close" closes it with the close callback.
 */
public final class PackRewardDialog extends EUIDialog {
	public int grade;
	public ArrayList rewards;

	@Override
	public String getPageConfigPath() {
		return "ui/dialog/common/pack_reward_dialog.xml";
	}

	@Override
	public void initProperties() {
		grade = UpgradeConfig.getInstance().levelForCost(GameSettings.getInstance().settings.passLevels.value);
		app.rank.model.UpgradeConfig entry = (app.rank.model.UpgradeConfig) UpgradeConfig.getInstance().levels.get(grade);
		rewards = entry != null ? RewardUtils.parseRewards(entry.rewards) : new ArrayList();
	}

	@Override
	public void initUI() {
		Label gradeLabel = findActor("gradeLabel");
		gradeLabel.setText(grade);
	}

	@Override
	public void bindListeners() {
		TextImageButton receive = findActor("receive");
		receive.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				hide(new Runnable() {
					@Override
					public void run() {
						PassRewardDispatcher.dispatch(rewards, null, closeCallback);
					}
				});
			}
		});
		close.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				ButtonSound.play();
				hide(closeCallback);
			}
		});
	}
}
