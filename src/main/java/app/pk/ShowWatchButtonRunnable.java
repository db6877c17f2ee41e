/*
 * Second runnable given to AdController.watchAd; it shows the watch-ad button again and restores
 * touch on the success dialog.
 */
package app.pk;

public final class ShowWatchButtonRunnable implements Runnable {
   public final WatchAdClickListener parent;

   public ShowWatchButtonRunnable(WatchAdClickListener parent) {
      this.parent = parent;
   }

   @Override
   public final void run() {
      WatchAdClickListener listener = this.parent;
      listener.dialog.ui.iconButton.setVisible(true);
      listener.dialog.setCanTouch(true);
   }
}
