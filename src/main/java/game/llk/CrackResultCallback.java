package game.llk;

import app.rank.view.ViewsJ0;
import app.reward.dialog.LlkSuccessDialog;

import com.badlogic.gdx.utils.Timer;

/**
 * The link game's board is cleared (CheckBoardStep): the level is won and its success dialog
 * opens.
 */
public final class CrackResultCallback extends Timer.Task {
    public final LlkGameScreen screen;

    public CrackResultCallback(LlkGameScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        LlkSuccessDialog dialog = new LlkSuccessDialog(false, 0);
        dialog.ui = new ViewsJ0();
        dialog.model = screen.data;
        dialog.build();
    }
}
