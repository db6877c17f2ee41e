/*
 * Redirects input events to the first listed candidate actor under the touch. The event position
 * is taken in the listener actor's space, mapped from the stored actor through stage space into
 * each candidate's space and hit-tested. The first hit receives a copy through
 * GuideManager.fireCopyOnActor. Input events are reported handled whether or not any candidate is
 * hit.
 */
package guide;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import java.util.ArrayList;
import java.util.List;

public final class HitTestListener extends InputListener {
    public final GuideManager tutorial;
    public final Actor actor;
    public final List actors;

    public HitTestListener(GuideManager tutorial, Actor actor, ArrayList list) {
        this.tutorial = tutorial;
        this.actor = actor;
        this.actors = list;
    }

    @Override
    public boolean handle(Event event) {
        if (!(event instanceof InputEvent)) {
            // Returning false leaves non-input events for other listeners.
            return false;
        }
        InputEvent inputEvent = (InputEvent) event;
        Actor listenerActor = ((InputEvent) event).getListenerActor();
        inputEvent.toCoordinates(listenerActor, tutorial.tmpVector);
        float x = tutorial.tmpVector.x;
        float y = tutorial.tmpVector.y;
        // 找到第一个包含该点的候选 Actor
        Actor hitActor = null;
        for (Object item : actors) {
            Actor candidate = (Actor) item;
            // tmpVector is reset from the saved x and y on each pass because the conversions below
            // overwrite it.
            tutorial.tmpVector.set(x, y);
            actor.localToStageCoordinates(tutorial.tmpVector);
            candidate.stageToLocalCoordinates(tutorial.tmpVector);
            if (candidate.hit(tutorial.tmpVector.x, tutorial.tmpVector.y, true) != null) {
                hitActor = candidate;
                break;
            }
        }
        if (hitActor != null) {
            GuideManager.fireCopyOnActor(tutorial, inputEvent, hitActor);
        }
        return true;
    }
}
