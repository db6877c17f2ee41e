package app.merge.fire;

import app.producer.GridActor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** A tap on a fire of the merge room runs the fire's callback (its repair dialog, which plays the click). */
public final class FireClickListener extends ClickListener {
    public final GridActor fire;
    public final int kind;

    public FireClickListener(GridActor fire, int kind) {
        this.fire = fire;
        this.kind = kind;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        if (fire.callback != null) {
            fire.callback.run();
        }
    }
}
