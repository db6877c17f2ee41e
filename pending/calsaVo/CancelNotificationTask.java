/*
 * Defers cancelling one notification: run() passes the stored notificationId to cancel on the
 * service's field f, so the cancel happens on whichever thread runs this task.
 */
package calsaVo;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationTask implements Runnable {
    /**
     * The notification id associated with the notification to be cancelled
     */
    public final int notificationId;
    public final SystemForegroundService service;

    public CancelNotificationTask(SystemForegroundService service, int notificationId) {
        this.service = service;
        this.notificationId = notificationId;
    }

    @Override
    public final void run() {
        this.service.f.cancel(this.notificationId);
    }
}
