/*
 * Second callback given to AdController.watchAd: it re-shows the watch-ad button and unlocks
 * touch, undoing what WatchAdListener hid and locked.
 */
package game.dialog;

public final class ShowWatchAdTask implements Runnable {

    public final WatchAdListener listener;

    public ShowWatchAdTask(WatchAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.dialog.ui.watchAdButton.setVisible(true);
        listener.dialog.setCanTouch(true);
    }
}
