/*
 * Handles pause requests for a PK round held in ui, acting on the GameContext listener.
 * showConfirmDialog pauses the round and builds a QuitLevelDialog. showPauseDialog builds a
 * PkPauseDialog. Its closeCallback field restarts the game flow through listener.startFlow, and an
 * EmptyCloseCallback is also passed to setCloseCallback.
 */
package app.pk.ui;

import app.media.AudioManager;
import app.media.LogUtil;
import app.pk.PkPauseDialog;
import util.ObjectSextet;
import game.GameContext;
import game.dialog.QuitLevelDialog;
import game.PauseHandler;

public final class PkPauseController implements PauseHandler {
    public PkRankLoader ui;
    public GameContext listener;

    /**
     * Asks before leaving the round: quitting stops the music and leaves for the hub, cancelling
     * goes on with the round.
     */
    @Override
    public final void showConfirmDialog() {
        // Set before the dialog is built so the round stays paused while it is shown. Only the
        // dialog's close callback clears it again.
        ui.paused = true;
        QuitLevelDialog dialog = (QuitLevelDialog) new QuitLevelDialog(ui).build();
        dialog.quitCallback = new Runnable() {
            @Override
            public final void run() {
                AudioManager.stopMusic();
                listener.exitToMain();
            }
        };
        dialog.setCloseCallback(new Runnable() {
            @Override
            public final void run() {
                ui.paused = false;
            }
        });
    }

    @Override
    public final void showPauseDialog() {
        LogUtil.logDebug("showPauseDialog");
        PkPauseDialog pkPauseDialog = new PkPauseDialog();
        // The dialog gets a new ObjectSextet as its ui before build is called, and the built
        // dialog is the one given the callbacks.
        pkPauseDialog.ui = new ObjectSextet();
        PkPauseDialog build = (PkPauseDialog) pkPauseDialog.build();
        build.closeCallback = new Runnable() {
            @Override
            public final void run() {
                PkPauseController.this.listener.startFlow();
            }
        };
        build.setCloseCallback(new EmptyCloseCallback());
    }
}
