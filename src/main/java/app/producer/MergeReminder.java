/*
 * Builds the "btnMergeReminder" button, whose refreshState shows one of three status groups and
 * records it in state. State is 3 once finishedRoom reaches 20, and 2 when currentRoom differs
 * from finishedRoom or the level target is met. Otherwise state is 1, shown with a score/target
 * label and progress bar. Values come from MergeHelper's shared state and the GameSettings level.
 */
package app.producer;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;

import app.battle.MergeHelper;

import app.context.GameSettings;

import app.media.GroupCopier;

import app.rank.view.MergeState;
import app.rank.view.ViewsF;

import level.ScoreTiers;

import preferences.IntPreference;

public final class MergeReminder extends Group {

	public final ViewsF widgets = new ViewsF();
	public int state = 0;

	public MergeReminder() {

		GroupCopier.copyGroup(this, "btnMergeReminder");

		widgets.label1 = findActor("lblProgress");
		widgets.actor2 = findActor("commingSoonGroup");
		widgets.actor3 = findActor("notOkGroup");
		widgets.group4 = findActor("okGroup");

		final Label lblCommingSoon = findActor("lblCommingSoon");
		final Label lblNewIsland = findActor("lblNewIsland");
		final Label lblTitle = findActor("lblTitle");
		widgets.actor5 = findActor("progressBar");

		this.refreshState();
	}

	public final void refreshState() {
		final ViewsF v = this.widgets;

		// All three groups are hidden first so that only the one chosen below stays visible.
		v.group4.setVisible(false);
		((Group) v.actor3).setVisible(false);
		((Group) v.actor2).setVisible(false);

		final MergeHelper helper = MergeHelper.getInstance();
		final MergeState save = helper.state;
		int scoreNext = ((IntPreference) save.finishedRoom).value;
		if (scoreNext >= 20) {
			((Group) v.actor2).setVisible(true);
			state = 3;

		} else {
			int scoreTarget = ((IntPreference) save.currentRoom).value;

			if (scoreTarget != scoreNext) {
				v.group4.setVisible(true);
				state = 2;

			} else {
				// The target is one less than the tier entry for the finished room count. For
				// example, an entry of 10 gives target 9, so level 9 already counts as met and
				// shows okGroup.
				scoreTarget = ScoreTiers.emptyTiers[scoreNext] - 1;
				int score = GameSettings.getInstance().settings.getLevel();

				if (scoreTarget > score) {
					v.label1.setText(score + "/" + scoreTarget);
					((NinePatchProgressBar) v.actor5).setTotalProgress(scoreTarget);
					((NinePatchProgressBar) v.actor5).setCurrentProgress(score);
					((Group) v.actor3).setVisible(true);
					state = 1;

				} else {
					v.group4.setVisible(true);
					state = 2;
				}
			}
		}

	}
}
