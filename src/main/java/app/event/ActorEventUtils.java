package app.event;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.asset.AssetCache;

/**
 * Plays the actions of action/SUB/NAME.xml (named "SUB/NAME") on actors.
 */
public final class ActorEventUtils {
	public static void play(Actor actor, String name) {
		actor.addAction(AssetCache.getInstance().streamCache.getAction(name));
	}

	/** The event attribute of a layout element: the named action plays on each click. */
	public static void bindEvent(final Actor actor, final String event) {
		actor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				play(actor, event);
			}
		});
	}
}
