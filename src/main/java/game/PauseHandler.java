package game;

/**
 * The game screen's pause: the pause dialog and the confirmation before quitting the level.
 */
public interface PauseHandler {

    void showPauseDialog();

    void showConfirmDialog();
}
