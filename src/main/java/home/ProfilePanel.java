/*
 * Builds the profile panel from the "ProfilePanel" layout. It collects the panel's labels, groups,
 * head image and progress bar, sets the nickname once, and adds click listeners to the head, grade
 * and progress groups. refresh reads grade, passed levels and head picture from GameSettings. It
 * uses the grade's cost from UpgradeConfig as the bar total, then walks the per-level costs to
 * find how much of the passed-level count lies inside the current step.
 */
package home;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.scene2d.ui.actors.NinePatchProgressBar;

import app.context.GameSettings;
import app.daily.HeadImageHelper;
import app.daily.UpgradeConfig;
import app.listener.InfoClickListener;
import app.media.GroupCopier;
import app.rank.view.ProfilePanelViews;
import app.resource.Refreshable;

public final class ProfilePanel extends Group implements Refreshable {

	public final ProfilePanelViews widgets = new ProfilePanelViews();

	public ProfilePanel() {
		super();

		final ProfilePanel node = this;

		GroupCopier.copyGroup(node, "ProfilePanel");

		final ProfilePanelViews dis = widgets;

		{
			final ProfilePanelViews v = dis;
			v.gradeLabel = findActor("lblGrade");
			v.progressLabel = findActor("progressLabel");
			v.gradeGroup = findActor("gradeGroup");
			v.headGroup = findActor("headGroup");
			v.progressGroup = findActor("progressGroup");
			v.giftBox = findActor("giftBox");
			v.head = findActor("head");
			final Image vip = findActor("vip");
			v.nameLabel = findActor("nameLabel");
			v.progressBar = findActor("progressBar");
		}

		{
			// 昵称
			String nickname = GameSettings.getInstance().settings.displayName.value;
			dis.nameLabel.setText(nickname);
		}
		refresh();

		refresh();

		setName("ProfilePanel");

		// The head and grade groups each open a new ProfileDialog through their own listener. The
		// progress group gets an InfoClickListener built with this panel and 3.
		dis.headGroup.addListener(new BuildClickListener());

		dis.gradeGroup.addListener(new SecondBuildClickListener());

		dis.progressGroup.addListener(new InfoClickListener(this, 3));
	}

	@Override
	public final void refresh() {

		final int grade = GameSettings.getInstance().settings.grade.value;
		final int exp = GameSettings.getInstance().settings.passLevels.value;
		final ProfilePanelViews dis = widgets;

		// 等级
		{
			dis.gradeLabel.setText(grade);
		}

		int total = 0;
		{
			UpgradeConfig uc = UpgradeConfig.getInstance();
			// The grade is clamped to 1..260 before the lookup, and a missing entry gives a total
			// of 0.
			app.rank.model.UpgradeConfig entry = (app.rank.model.UpgradeConfig) uc.levels.get(MathUtils.clamp(grade, 1, 260));
			total = entry != null ? entry.hp : 0;
		}

		// experience gained inside the current grade
		int diff = 0;
		{
			UpgradeConfig uc = UpgradeConfig.getInstance();
			int e = exp;

			final int levelLimit = 260;

			// Costs from level 1 upward are subtracted from the passed-level count until the
			// remainder is below the next cost. For example, costs 10 and 20 with 25 passed give
			// 25-10=15; since 15<20, diff becomes 15.
			for (int i = 1; i <= levelLimit && e > 0; i++) {
				app.rank.model.UpgradeConfig entry = (app.rank.model.UpgradeConfig) uc.levels.get(MathUtils.clamp(i, 1, 260));
				int costOnNextLevel = entry != null ? entry.hp : 0;
				if (e < costOnNextLevel) {
					diff = e;
					break;
				}

				// 扣除升级花费
				e -= costOnNextLevel;
			}
		}
		int current = diff;

		{
			final NinePatchProgressBar progressBar = dis.progressBar;
			progressBar.setTotalProgress(total);
			progressBar.setCurrentProgress(current);
		}

		{
			dis.progressLabel.setText(current + "/" + total);
		}

		String headId = GameSettings.getInstance().settings.headPicFileName.value;
		HeadImageHelper.setHeadImage(headId, dis.head);
	}
}
