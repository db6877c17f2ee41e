package app.pk;

import app.api.ApiConfig;
import app.context.GameSettings;
import app.daily.PkSyncCallback;

public final class SyncPkRunnable implements Runnable {
    public SyncPkRunnable() {
    }

    /**
     * Syncs PK data for the stored profile userId; PkSyncCallback handles the reply.
     */
    public void run() {
        ApiConfig.weeklyService.syncPK(GameSettings.getInstance().settings.profile.userId, new PkSyncCallback());
    }
}
