/*
 * Shared abstract base for this package's API calls; it passes the Api and client to ApiMethodImpl
 * unchanged.
 */
package app.play.client;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.BaseImplementation;

public abstract class BaseApiMethod extends BaseImplementation.ApiMethodImpl {
    public BaseApiMethod(Api api, GoogleApiClient googleApiClient) {
        super(api, googleApiClient);
    }
}
