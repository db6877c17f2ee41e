/*
 * Relays every scene2d event it receives to GuideManager.fireCopyOnActor, passing the stored
 * tutorial and target actor.
 */
package guide;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputListener;

public final class ActorEventListener extends InputListener {
    public final GuideManager tutorial;
    public final Actor actor;

    public ActorEventListener(GuideManager tutorial, Actor actor) {
        this.tutorial = tutorial;
        this.actor = actor;
    }

    @Override
    public boolean handle(Event event) {
        GuideManager.fireCopyOnActor(tutorial, event, actor);
        // Returns true even for non-input events, so the stage treats each one as handled.
        return true;
    }
}
