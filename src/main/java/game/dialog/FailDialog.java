/*
 * An animated failure dialog built from the fail_dialog layout that offers quit and retry. initUI
 * stores the win-streak group, quit button and retry button in the views triple as a, b and c, and
 * may add a win-streak widget; postProcessUI aligns that group to the stage. bindListeners reads
 * views.b and views.c, so initUI must fill them first. Each button plays the sound and hides the
 * dialog, passing quitCallback or retryCallback to hide.
 */
package game.dialog;

import app.booster.ui.WinStreak;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.scene2d.ui.actors.TextImageButton;
import util.ObjectTriple;

import app.audio.ButtonSound;
import app.booster.ui.WinStreakWidget;
import app.dialog.AnimatedDialog;
import app.media.ActorUtils;

public final class FailDialog extends AnimatedDialog {
    public final boolean hideWinStreak;
    public final ObjectTriple views = new ObjectTriple();
    public Runnable quitCallback;
    public Runnable retryCallback;
    public WinStreakWidget winStreakWidget;

    /**
     * When true, the win-streak widget is left out even if a streak exists; the no-argument
     * constructor passes false.
     */
    public FailDialog(boolean hideWinStreakWidget) {
        super(true);
        this.hideWinStreak = hideWinStreakWidget;
    }

    public FailDialog() {
        this(false);
    }

    @Override
    public String getPageConfigPath() {
        return "ui/dialog/game/fail_dialog.xml";
    }

    @Override
    public void initUI() {
        ObjectTriple views = this.views;
        views.a = this.<Group>findActor("winStreakGroup");
        ImageButton close = this.<ImageButton>findActor("close");
        views.b = this.<TextImageButton>findActor("quit");
        views.c = this.<TextImageButton>findActor("retry");

        // The widget is added only when the win streak is unlocked, the streak is above zero and
        // the constructor did not ask to hide it. It is centered horizontally at the top of the
        // group.
        if (WinStreak.isUnlocked() && WinStreak.streak() > 0 && !hideWinStreak) {
            winStreakWidget = new WinStreakWidget();
            winStreakWidget.setPosition(((Group) views.a).getWidth() / 2 - winStreakWidget.getWidth() / 2,
                    ((Group) views.a).getHeight() - winStreakWidget.getHeight());
            ((Group) views.a).addActor(winStreakWidget);
            winStreakWidget.refresh();
        }
    }

    @Override
    public void postProcessUI() {
        ActorUtils.alignToStage((Group) views.a, getStage(), 2);
    }

    @Override
    public void bindListeners() {
        ObjectTriple views = this.views;
        ((TextImageButton) views.b).addListener(new ClickListener() {
            public void clicked (InputEvent event, float x, float y) {
                ButtonSound.play();
                hide(quitCallback);
            }
        });

        ((TextImageButton) views.c).addListener(new ClickListener() {
            public void clicked (InputEvent event, float x, float y) {
                ButtonSound.play();
                hide(retryCallback);
            }
        });
    }
}
