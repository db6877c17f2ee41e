/*
 * First runnable given to AdController.watchAd: flies the same rewardScore again from the star
 * image, so that score lands a second time, then hands over to the coin-flight finisher.
 */
package app.pk;

public final class PkFailDialog$WatchAdClickListener$WatchAdRunnable implements
        Runnable {
    public final PkFailDialog$WatchAdClickListener watchAd;

    public PkFailDialog$WatchAdClickListener$WatchAdRunnable(PkFailDialog$WatchAdClickListener watchAd) {
        this.watchAd = watchAd;
    }

    public void run() {
        watchAd.dialog.playCoinFlight(
                watchAd.dialog,
                watchAd.dialog.pkData.rewardScore,
                watchAd.dialog.views.imageB,
                new PkFailDialog$WatchAdClickListener$WatchAdRunnable$WatchAdCoinFlightRunnable(this));
    }
}
