/*
 * Sets the banner to GONE on the UI thread, which also frees its layout space; a null banner,
 * before ViewTask has run, is skipped.
 */
package app.ads;

import android.view.View;

/* 隐藏横幅广告 */
public final class HideBannerTask implements Runnable {

    public final BannerState banner;

    public HideBannerTask(BannerState banner) {
        this.banner = banner;
    }

    @Override
    public void run() {
        View adV = this.banner.banner;
        if (adV != null) {
            int visibility = View.GONE;
            adV.setVisibility(visibility);
        }
    }
}
