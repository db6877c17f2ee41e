/*
 * Runnable for RateDialog that first hides the dialog with no callback. On any platform other than
 * iOS it then opens the store at the gp_url config property if that is set and non-empty; on iOS
 * no URL is read.
 */
package app.dialog;

import app.daily.StoreLauncher;
import app.media.ConfigHolder;
import services.PlatformService;

import com.lorrolix.common.LorroLix;

public final class OpenStoreRunnable implements Runnable {
    public final RateDialog dialog;

    public OpenStoreRunnable(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        dialog.hide(null);
        if (LorroLix.platform == LorroLix.Platform.ios) {
            PlatformService platformService = LorroLix.platformService;
            if (platformService != null) {
                platformService.getClass();
            }
        } else {
            String url = ConfigHolder.getInstance().getProperty("gp_url");
            if (url != null && !"".equals(url)) {
                StoreLauncher.openStore(url);
            }
        }
    }
}
