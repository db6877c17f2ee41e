package cn.lorrolix.ui.actors;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs with exactly one selected. Tabs given to the constructor select themselves when
 * tapped and the first starts selected; layout places them left to right, spacing apart.
 */
public class TabPanel extends Group {
	public List<TabButton> buttons = new ArrayList<TabButton>();
	public float spacing;

	public TabPanel(TabButton... tabs) {
		for (final TabButton tab : tabs) {
			tab.panel = this;
			buttons.add(tab);
			addActor(tab);
			tab.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					select(tab);
				}
			});
		}
		if (!buttons.isEmpty()) {
			select(buttons.get(0));
		}
	}

	public void select(TabButton tab) {
		for (TabButton b : buttons) {
			b.setState(b == tab ? TabButton.State.on : TabButton.State.off);
		}
	}

	/** Sizes the panel to hold its tabs in a row, each centred on the row's height. */
	public void layout() {
		float x = 0, height = 0;
		for (TabButton b : buttons) {
			height = Math.max(height, b.getHeight());
		}
		for (TabButton b : buttons) {
			b.setPosition(x, (height - b.getHeight()) / 2);
			x += b.getWidth() + spacing;
		}
		setSize(buttons.isEmpty() ? 0 : x - spacing, height);
	}
}
