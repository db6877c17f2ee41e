package app.pk;

import app.api.ApiConfig;
import app.context.GameSettings;
import app.daily.LogCallback;

public final class SyncPkRunnable implements Runnable {
    public SyncPkRunnable() {
    }

    /**
     * Syncs PK data for the stored userId; LogCallback logs the reply.
     */
    public void run() {
        ApiConfig.weeklyService.syncPK(GameSettings.getInstance().settings.userId.value, new LogCallback());
    }
}
