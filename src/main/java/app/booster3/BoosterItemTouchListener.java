/*
 * Handles a touch on one pre-game booster item. It logs the model's touch flags, plays the button
 * sound, then takes one of three paths. A locked item only shows a floating unlock-level message.
 * An unlocked item with a positive count toggles its selection. An unlocked item with a count of
 * zero or less opens a PreBoosterDialog, whose close callback refreshes every item of the owning
 * view.
 */
package app.booster3;

import app.resources.LocalizedStrings;
import app.ui.effect.EffectLauncher;
import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.BaseDialog;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.scene2d.ui.actors.SpineActor;
import d8.ViewRefs;
import app.booster.PreBoosterDialog;
import app.rank.view.PointLocationCache;
import app.audio.ButtonSound;
import java.io.PrintStream;
import java.util.ArrayList;
import app.event.ActorEventUtils;
import game.GameState;
import app.media.ActorUtils;

public final class BoosterItemTouchListener extends InputListener {
	public final PreBoosterView boosterView;
	public final PreBoosterView.PreBoosterItem item;

	public BoosterItemTouchListener(PreBoosterView boosterView, PreBoosterView.PreBoosterItem item) {
		this.boosterView = boosterView;
		this.item = item;
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		PrintStream out = System.out;
		PreBoosterView boosterView = this.boosterView;
		GameState model = boosterView.model;
		out.println("model.isCanTouchDown()=" + model.canTouchDown + ",model.isBoostersLocked()=" + model.boostersLocked);
		ButtonSound.play();
		PreBoosterView.PreBoosterItem item = this.item;
		if (item.unlocked) {
			ActorEventUtils.play(item, "common/ActorClicked");
			if (item.count > 0) {
				// The selected flag is flipped and stored on the item, then the selection image
				// and the looping spine animation follow it; getSelectedBoosters in PreBoosterView
				// reads this same flag.
				boolean selected = item.selected = !item.selected;
				ViewRefs views = item.views;
				((Image) views.image).setVisible(selected);
				((SpineActor) views.spine).setAnimation(item.selected ? "on" : "off", true);
			} else {
				Stage stage = boosterView.getStage();
				// No dialog is shown while the view is not attached to a stage.
				if (stage != null) {
					BoosterType boosterType = item.boosterType;
					PreBoosterDialog builder = new PreBoosterDialog(true);
					builder.ui = new PointLocationCache();
					builder.booster = boosterType;
					BaseDialog dialog = builder.build();
					ActorUtils.showDialog(dialog, stage);
					// After the dialog closes, each item re-reads its count and unlock state from
					// settings, so a zero-count item can switch from the add button to its count
					// display.
					dialog.setCloseCallback(new Runnable() {
						@Override
						public final void run() {
							for (PreBoosterView.PreBoosterItem boosterItem : (ArrayList<PreBoosterView.PreBoosterItem>) BoosterItemTouchListener.this.boosterView.items) {
								boosterItem.refresh();
							}
						}
					});
				}
			}
		} else {
			float centerX = item.getWidth() / 2.0F;
			float height = item.getHeight();
			// The message is anchored at the top centre of the item in stage coordinates; for
			// example, a 100 by 80 item uses the local point (50, 80).
			Vector2 vector = item.localToStageCoordinates(new Vector2(centerX, height));
			EffectLauncher.show(2, LocalizedStrings.format2("vstring/msg_unlock_level", item.boosterType.unlockedLevel), vector.x, vector.y);
		}
		// InputListener's default touchDown returns false, so this listener does not receive the
		// matching touchUp or drag events.
		return super.touchDown(event, x, y, pointer, button);
	}
}
