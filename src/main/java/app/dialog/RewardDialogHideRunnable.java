/*
 * Runnable run by CommonRewardDialog.hide after its fade-out; it calls the given callback only
 * when that callback is non-null.
 */
package app.dialog;

public final class RewardDialogHideRunnable implements Runnable {
   public final Runnable callback;

   public final void run() {
      Runnable callback = this.callback;
      if (callback != null) {
         callback.run();
      }

   }

   public RewardDialogHideRunnable(Runnable callback) {
      this.callback = callback;
   }
}
