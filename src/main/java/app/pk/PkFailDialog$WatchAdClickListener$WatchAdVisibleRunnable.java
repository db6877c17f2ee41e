/*
 * Second runnable given to AdController.watchAd: brings back the watch-ad button and re-enables
 * the touch that the click turned off.
 */
package app.pk;

public final class PkFailDialog$WatchAdClickListener$WatchAdVisibleRunnable implements
        Runnable {
    public final PkFailDialog$WatchAdClickListener watchAd;

    public PkFailDialog$WatchAdClickListener$WatchAdVisibleRunnable(PkFailDialog$WatchAdClickListener watchAd) {
        this.watchAd = watchAd;
    }

    public void run() {
        watchAd.dialog.views.iconButton.setVisible(true);
        watchAd.dialog.setCanTouch(true);
    }
}
