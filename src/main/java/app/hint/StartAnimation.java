package app.hint;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import game.GameContext;

/**
 * A level's opening (ElementBoardView.startGame): after delay seconds the panel above the board
 * slides down into place from above the screen and the one below slides up from below it.
 */
public final class StartAnimation {
    public final GameContext context;
    public float delay;
    public Actor header;
    public Actor footer;

    public StartAnimation(GameContext context) {
        this.context = context;
    }

    public void start() {
        float height = context.getStage().getHeight();
        slideIn(header, height);
        slideIn(footer, -height);
    }

    /**
     * The panel is parked on its first frame, not at once: the game screen places its panels after
     * the level starts, and the panel slides back to the place it was given.
     */
    private void slideIn(final Actor panel, final float offset) {
        if (panel == null) {
            return;
        }
        panel.addAction(Actions.run(new Runnable() {
            @Override
            public void run() {
                float y = panel.getY();
                panel.setY(y + offset);
                panel.addAction(Actions.sequence(Actions.delay(delay), Actions.moveTo(panel.getX(), y, 0.3f, Interpolation.pow2Out)));
            }
        }));
    }
}
