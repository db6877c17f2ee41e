/*
 * Turns a status code from the service into a Status and sets it on the holder, which completes
 * the waiting call; for example, code 0 becomes new Status(0).
 */
package app.play.client;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.internal.service.zaa;

public final class StatusCallback extends zaa {
    public final BaseImplementation.ResultHolder resultHolder;

    public StatusCallback(BaseImplementation.ResultHolder resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void zab(int i) {
        Status status = new Status(i);
        this.resultHolder.setResult(status);
    }
}
