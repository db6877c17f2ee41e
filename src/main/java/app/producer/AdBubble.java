/*
 * Builds a countdown bubble from the "MergeADBubble" layout. Once running is set, each act adds
 * the frame delta to elapsed, and refresh redraws the label and bar. When 60 seconds have passed,
 * refresh calls dismiss, which sets finished so counting stops, then shrinks the group to zero
 * over 0.2 seconds and removes it.
 */
package app.producer;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.scene2d.ui.actors.DecrNinePatchProgressBar;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;

import java.util.List;

import app.level.LevelEntry;

import app.media.GroupCopier;

import app.rank.view.IconButtonPanel;

/**
 * Bubble with a 60 second countdown. While running it shows the remaining
 * seconds and shrinks away when the time is up.
 */


public final class AdBubble extends Group {

	public final IconButtonPanel widgets = new IconButtonPanel();
	public boolean running = false;
	public boolean finished = false;
	public float elapsed = 0.0F;
	public List<LevelEntry> rewards;

	public AdBubble() {
		GroupCopier.copyGroup(this, "MergeADBubble");

		widgets.progressBar = findActor("progressBar");
		widgets.label = findActor("lblProgress");
		final SpineActor spine = findActor("spine");

		// The bar total equals the 60 second limit, so passing elapsed as progress fills it from
		// empty to full.
		widgets.progressBar.setTotalProgress(60.0F);
		
		refresh();
	}

	@Override
	public final void act(float delta) {
		super.act(delta);
		if (running && !finished) {
			elapsed += delta;
			refresh();
		}
	}

	public final void dismiss() {
		finished = true;

		setTouchable(Touchable.disabled);
		addAction(Actions.sequence(Actions.scaleTo(0.0F, 0.0F, 0.2F), Actions.removeActor()));
	}

	public final void refresh() {
		float timeLeft = 60.0F - elapsed;
		// Clamped so the label never goes negative; for example, elapsed 61.3 shows 0s and
		// triggers dismiss.
		if (timeLeft < 0) {
			timeLeft = 0;
		}

		IconButtonPanel widgets = this.widgets;
		// The int cast truncates, so 59.8 seconds left shows as 59s.
		widgets.label.setText((int)timeLeft + "s");
		widgets.progressBar.setCurrentProgress(elapsed);

		if (timeLeft == 0.0F) {
			dismiss();
		}

	}
}
