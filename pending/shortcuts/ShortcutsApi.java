/*
 * Registers the shortcuts API descriptor and a GoogleApi subclass built on it. The static block
 * pairs a new client key with a ShortcutsClientBuilder under the name "GamesAppShortcuts.API", so
 * clients for this API come from that builder.
 */
package shortcuts;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class ShortcutsApi extends GoogleApi {
    public static final Api API;

    static {
        Api.ClientKey clientKey = new Api.ClientKey();
        ShortcutsClientBuilder shortcutsClientBuilder = new ShortcutsClientBuilder();
        // API is built once, in the static initializer, when the class is first loaded.
        API =
                new Api(
                        "GamesAppShortcuts.API", shortcutsClientBuilder, clientKey);
    }

    public ShortcutsApi(Context context, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(context, api, options, settings);
    }

    public ShortcutsApi(Activity activity, Api api, Api.ApiOptions options, GoogleApi.Settings settings) {
        super(activity, api, options, settings);
    }
}
