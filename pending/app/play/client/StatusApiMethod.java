/*
 * Base for calls whose result is a Status. On failure the failing Status itself becomes the
 * result, so subclasses only implement doExecute.
 */
package app.play.client;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public abstract class StatusApiMethod extends BaseApiMethod {
    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    public StatusApiMethod(Api api, GoogleApiClient googleApiClient) {
        super(api, googleApiClient);
    }
}
