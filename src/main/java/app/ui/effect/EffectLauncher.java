package app.ui.effect;

import cn.lorrolix.frame.GameHolder;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * A short text that rises from a stage point and fades (a tip such as "board full" or "unlocks at
 * level 5"); each kind shows the same label toast.
 */
public final class EffectLauncher {
    /** How many texts have been shown. */
    public static int counter;

    public static void show(int kind, String text, float x, float y) {
        Stage stage = GameHolder.getStage();
        if (stage == null) return;
        counter++;
        LabelToast toast = new LabelToast();
        Label label = (Label) toast.holder.a;
        label.setText(text);
        toast.setPosition(x, y, Align.center);
        stage.addActor(toast);
        toast.addAction(Actions.sequence(
                Actions.moveBy(0, 60, toast.duration),
                Actions.fadeOut(toast.fadeDuration),
                Actions.removeActor()));
    }
}
