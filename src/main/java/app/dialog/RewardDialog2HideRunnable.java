/*
 * Runnable run by CommonRewardDialog2.hide after its fade-out; it calls the given callback only
 * when that callback is non-null.
 */
package app.dialog;

public final class RewardDialog2HideRunnable implements Runnable {
   public final Runnable callback;

   public final void run() {
      Runnable callback = this.callback;
      if (callback != null) {
         callback.run();
      }

   }

   public RewardDialog2HideRunnable(Runnable callback) {
      this.callback = callback;
   }
}
