/*
 * Runs the call by taking the service from the client and handing it a StatusCallback, which later
 * delivers the service's status code back to this call as its result.
 */
package app.play.client;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.service.zah;
import com.google.android.gms.common.internal.service.zal;

public final class ServiceExecuteCall extends StatusApiMethod {
    @Override
    public final void doExecute(Api.AnyClient anyClient) {
        StatusCallback statusCallback = new StatusCallback(this);
        ((zal) ((zah) anyClient).getService()).zae(statusCallback);
    }

    public ServiceExecuteCall(Api api, GoogleApiClient googleApiClient) {
        super(api, googleApiClient);
    }
}
