/*
 * Looks up the Google advertising ID for the activity's context, stores it in the static
 * ArrayEncoder.prefix and logs it.
 */
package ads;

import app.media.LogUtil;
import utils.ArrayEncoder;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.neongame.dominowings.MainActivity;

public final class AdIdFetcher implements Runnable {

    public final MainActivity activity;

    public AdIdFetcher(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // getAdvertisingIdInfo blocks and must not run on the main thread; on any failure the
        // trace is printed and prefix keeps its earlier value.
        try {
            ArrayEncoder.prefix = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
            LogUtil.logDebug("AndroidGlobal.GOOGLE_ADVERTISING_ID=" + ArrayEncoder.prefix);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
