/*
 * Dialog shown while opponents are matched for a pony race. initUI starts a repeating dots
 * animation and asks the server for four random users, which UserSearchCallback adds to
 * matchedUsers on the render thread. Once act sees the full list, it resets the race data with the
 * matched names, opens the main pony dialog and hides itself.
 */
package app.pony;

import app.api.ApiConfig;
import app.geometry.DelegateHolder;
import app.race.model.RaceManager;
import app.race.model.RaceStage;
import app.resources.LocalizedStrings;
import app.time.TimeUtil;

import cn.lorrolix.frame.EUIDialog;
import cn.lorrolix.restful.entity.SocializeUser;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import preferences.IntListPreference;

import java.util.ArrayList;
import java.util.List;

public final class MatchingDialog extends EUIDialog {
	public final DelegateHolder labelHolder;
	/**
	 * Number of extra user searches already issued; UserSearchCallback stops retrying after 3.
	 */
	public int retryCount;
	public String baseText;
	public String dots;
	public int dotIndex;
	public final ArrayList matchedUsers;
	public final int requiredUsers;
	/**
	 * Set on the first frame with enough users, so the race setup in act runs only once.
	 */
	public boolean matched;
	public static final int INDEX;

	public MatchingDialog() {
		this.labelHolder = new DelegateHolder(7, (byte) 0);
		this.retryCount = 0;
		this.baseText = "";
		this.dots = "";
		this.dotIndex = 0;
		this.matchedUsers = new ArrayList();
		this.requiredUsers = 4;
		this.matched = false;
		this.baseText = LocalizedStrings.get("vpk/pk_label_matching");
	}

	@Override
    public final void act(float delta) {
		super.act(delta);
		ArrayList users = this.matchedUsers;
		if (users.size() >= this.requiredUsers && !this.matched) {
			this.matched = true;
			RaceManager raceManager = RaceManager.getInstance();
			// A race already in progress keeps its open date and its start and end times. Only a
			// fresh race gets today's date, the current time and a zero end time.
			if (!raceManager.isInProgress()) {
				raceManager.data.openDate.setValue(RaceManager.DATE_FORMAT.format(TimeUtil.currentDate()));
				raceManager.data.startTime.setValue(TimeUtil.now());
				raceManager.data.endedTime.setValue(0L);
			}

			if (users != null && users.size() >= 4) {
				int index = 0;
				while (index < 4) {
					SocializeUser user = (SocializeUser) users.get(index);
					List stages = (List) raceManager.data.stages;
					index++;
					// stage entries are offset by one from the user list
					RaceStage stage = (RaceStage) stages.get(index);
					stage.name.setValue(user.getDisplayName());
					stage.lastPassTime.setValue(TimeUtil.now());
					stage.levels.setValue(0);
					stage.addLevels.setValue(0);
				}
			}

			raceManager.data.openTime.setValue(TimeUtil.now());
			// Empties the reward-user list and saves it before the whole race data is saved.
			IntListPreference stagePreference = raceManager.data.rewardUsers;
			stagePreference.values = new ArrayList<>();
			stagePreference.save();
			raceManager.data.currentStage().levels.setValue(0);
			raceManager.data.currentStage().addLevels.setValue(0);
			raceManager.save();
			PonyMainDialog mainDialog = (PonyMainDialog) new PonyMainDialog(true).build();
			this.hide((Runnable) null);
		}

	}

	@Override
	public final String getPageConfigPath() {
		return "ui/dialog/pony/pony_matching_dialog.xml";
	}

	@Override
    public final void initUI() {
		DelegateHolder holder = this.labelHolder;
		holder.value = (Label) this.findActor("titleLabel");
		ImageButton closeButton = (ImageButton) this.findActor("close");
		// Updates the dots once per second for as long as this action stays on the dialog.
		Action dotsAction = Actions.forever(Actions.sequence(new Action[]{Actions.delay(1.0F), Actions.run(new DotsAnimator(this))}));
		this.addAction(dotsAction);
		byte userCount = 4;
		// Random offset between 0 and 1000 inclusive, drawn anew for each search, both here and in
		// UserSearchCallback.
		int offset = MathUtils.random(0, 1000);
		ApiConfig.userService.findRandomUsers(userCount, offset, new UserSearchCallback(this));
	}

	static {
		INDEX = 0;
	}
}
