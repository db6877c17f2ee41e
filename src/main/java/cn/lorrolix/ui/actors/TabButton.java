package cn.lorrolix.ui.actors;

import com.badlogic.gdx.scenes.scene2d.Group;

/** One tab of a TabPanel; a subclass shows its state in g. */
public abstract class TabButton extends Group {
	/** on: the selected tab; off: the others. */
	public enum State {
		on, off
	}

	public TabPanel panel;
	public State state = State.off;

	/** Selects this tab in its panel (the others go off), or only this one when it has no panel. */
	public void select() {
		if (panel != null) {
			panel.select(this);
		} else {
			setState(State.on);
		}
	}

	public boolean isSelected() {
		return state == State.on;
	}

	public void setState(State state) {
		this.state = state;
		g(state);
	}

	/** Shows the current state again. */
	public void refresh() {
		g(state);
	}

	public abstract void g(State state);
}
