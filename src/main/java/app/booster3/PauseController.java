/*
 * Pause and quit dialogs for a level, built on demand. Each dialog sets state.paused before it
 * opens, and its close callback clears the flag. The pause dialog's quit action goes through
 * showConfirmDialog. That dialog stops the music and exits to the main screen through the context,
 * so context and state must both be set before either method is called.
 */
package app.booster3;

import app.dash.CallbackRunnable;
import app.dialog.PauseDialog;
import app.media.AudioManager;
import app.media.LogUtil;
import com.google.android.gms.ads.internal.util.d_2;
import game.dialog.QuitLevelDialog;
import game.GameContext;
import game.GameState;
import game.PauseHandler;

public final class PauseController implements PauseHandler {
    public GameContext context;
    public GameState state;

    @Override
    public void showPauseDialog() {
        LogUtil.logDebug("showPauseDialog");
        GameState state = this.state;
        state.paused = true;

        PauseDialog dialog = (PauseDialog) new PauseDialog().build();
        dialog.quitCallback = new Runnable() {
            public void run() {
                PauseController.this.showConfirmDialog();
            }
        };
        // Retry opens a separate quit-level dialog. Its quit and close actions are delegated to
        // CallbackRunnable mode 5 and d_2 mode 9 with this controller.
        dialog.retryCallback = new Runnable() {
            public void run() {
                GameState state = PauseController.this.state;
                state.paused = true;
                QuitLevelDialog qd = (QuitLevelDialog) new QuitLevelDialog(state).build();
                qd.quitCallback = new CallbackRunnable(5, PauseController.this);
                qd.setCloseCallback(new d_2(9, PauseController.this));
            }
        };
        // Closing the pause dialog unpauses the game. The retry path sets paused again itself.
        dialog.setCloseCallback(new Runnable() {
            public void run() {
                PauseController.this.state.paused = false;
            }
        });
    }

    @Override
    public void showConfirmDialog() {
        GameState state = this.state;
        state.paused = true;
        QuitLevelDialog quitLevelDialog = (QuitLevelDialog) new QuitLevelDialog(state).build();
        quitLevelDialog.quitCallback = new Runnable() {
            public void run() {
                AudioManager.stopMusic();
                PauseController.this.context.exitToMain();
            }
        };
        quitLevelDialog.setCloseCallback(new Runnable() {
            public void run() {
                PauseController.this.state.paused = false;
            }
        });
    }
}
