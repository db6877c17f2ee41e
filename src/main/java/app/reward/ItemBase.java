package app.reward;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A header item showing one balance (coins, cash, stars...): its layout group from bindUI, an
 * "icon" and a "label" in it, the value from updateValue.
 */
public abstract class ItemBase extends Group {
	public long value;
	public Label label;
	public Actor icon;
	/** An inactive item ignores clicks. */
	public boolean active = true;

	public ItemBase(boolean addTouchListener) {
		bindUI();
		initUI();
		updateValue();
		if (addTouchListener) {
			addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (active) apply();
				}
			});
		}
	}

	/** Copies the item's layout group into this one. */
	public abstract void bindUI();

	/** Reads the balance into value and shows it. */
	public abstract void updateValue();

	public void initUI() {
		label = findActor("label");
		icon = findActor("icon");
	}

	public void onClicked() {
	}

	public void apply() {
		onClicked();
	}

	public void refresh() {
		updateValue();
	}

	/** Shows the new value and pulses the icon: 1.3x over 0.2 s, then back. */
	public void animate() {
		updateValue();
		if (icon != null) {
			icon.addAction(Actions.sequence(Actions.scaleTo(1.3f, 1.3f, 0.2f), Actions.scaleTo(1, 1, 0.2f)));
		}
	}

	/** The icon's centre in stage coordinates, where fly effects land. */
	public Vector2 getIconPosition() {
		Actor target = icon != null ? icon : this;
		return target.localToStageCoordinates(new Vector2(target.getWidth() / 2, target.getHeight() / 2));
	}
}
