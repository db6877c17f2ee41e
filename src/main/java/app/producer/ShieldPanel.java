/*
 * Builds the "ShieldPanel" layout and shows one shield image per shield held in MergeHelper's
 * shared state, up to three. The constructor draws the count only once, so refreshShields must be
 * called again after the count changes.
 */
package app.producer;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import util.ObjectTriple;

import app.battle.MergeHelper;

import app.media.GroupCopier;

import preferences.IntPreference;

public final class ShieldPanel extends Group {

	public final ObjectTriple shields = new ObjectTriple();

	public ShieldPanel() {
		GroupCopier.copyGroup(this, "ShieldPanel");

		final Image bg = findActor("bg");
		shields.b = findActor("shield1");
		shields.c = findActor("shield2");
		shields.a = findActor("shield3");

		this.refreshShields();
	}

	public final void refreshShields() {
		final MergeHelper helper = MergeHelper.getInstance();
		final int shields = ((IntPreference) helper.state.shields).value;
		// Clamping maps negatives to 0 and counts above 3 to 3; for example, 5 shields show all
		// three images.
		final int protection = MathUtils.clamp(shields, 0, 3);
		final ObjectTriple views = this.shields;
		// Images fill in order shield1, shield2, shield3, held in b, c and a, so 2 shields show
		// the first two.
		switch(protection) {
		default:
		case 0:
			((Image) views.b).setVisible(false);
			((Image) views.c).setVisible(false);
			((Image) views.a).setVisible(false);
			break;
		case 1:
			((Image) views.b).setVisible(true);
			((Image) views.c).setVisible(false);
			((Image) views.a).setVisible(false);
			break;
		case 2:
			((Image) views.b).setVisible(true);
			((Image) views.c).setVisible(true);
			((Image) views.a).setVisible(false);
			break;
		case 3:
			((Image) views.b).setVisible(true);
			((Image) views.c).setVisible(true);
			((Image) views.a).setVisible(true);
		}

	}
}
