/*
 * Builds the client that ShortcutsApi registers. Each buildClient call returns a new
 * ShortcutsGmsClient on the given looper, passing the settings and both callbacks through and
 * ignoring apiOptions.
 */
package shortcuts;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class ShortcutsClientBuilder extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object apiOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        return new ShortcutsGmsClient(context, looper, 1, settings, connectionCallbacks, connectionFailedListener);
    }
}
