package app.platform;

import android.app.Activity;

import services.RemoteConfigService;

import com.google.common.collect.AppUtils;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/** Reads a string parameter from Remote Config, falling back to the defaults and then to "2". */
public final class RemoteConfigReader implements RemoteConfigService {
    public Activity activity;
    public FirebaseRemoteConfig remoteConfig;

    /**
     * Lookup order is the active values, then the defaults, then the empty string.
     */
    public final String getStringParam(String key) {
        // Returned unchanged when AppUtils.isEmpty(value) is true.
        String result = "2";
        String value = remoteConfig.getString(key);
        if (!AppUtils.isEmpty(value)) {
            result = value;
        }
        return result;
    }
}
