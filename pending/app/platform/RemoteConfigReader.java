package app.platform;

import android.app.Activity;
import android.util.Log;

import app.concurrent.ListenerNotifyTask;
import app.config.RemoteConfig2;
import app.configstore.MetadataStore;
import services.RemoteConfigService;

import com.google.android.gms.common.util.BiConsumer;
import com.google.common.collect.u3_2;

import java.util.HashSet;

import org.json.JSONException;

/** Reads a string parameter from Remote Config, falling back to the defaults and then to "2". */
public final class RemoteConfigReader implements RemoteConfigService {
    public Activity activity;
    public RemoteConfig2 remoteConfig;

    /**
     * Lookup order is the active values, then the defaults, then the empty string.
     */
    public final String getStringParam(String key) {
        // Returned unchanged when u3_2.i(value) is true.
        String result = "2";
        MetadataStore metadata = remoteConfig.metadataStore;
        com.google.firebase.remoteconfig.internal.b_2 current = metadata.activeCache.getCached();
        String value;
        if (current != null) {
            try {
                // A missing or non-string key throws JSONException and is treated as absent.
                value = current.b.getString(key);
            } catch (JSONException e) {
                value = null;
            }
        } else {
            value = null;
        }
        if (value != null) {
            // notify the listeners about the active value that was read
            com.google.firebase.remoteconfig.internal.b_2 active = metadata.activeCache.getCached();
            if (active != null) {
                HashSet listeners = metadata.listeners;
                // The set stays locked while iterating, but listeners run later on the executor.
                synchronized (listeners) {
                    for (BiConsumer listener : (HashSet<BiConsumer>) metadata.listeners) {
                        metadata.executor.execute(new ListenerNotifyTask(listener, key, active, 1));
                    }
                }
            }
        } else {
            // Listeners are not notified when the value comes from the defaults.
            com.google.firebase.remoteconfig.internal.b_2 def = metadata.defaultsCache.getCached();
            String fallback = null;
            if (def != null) {
                try {
                    fallback = def.b.getString(key);
                } catch (JSONException e2) {
                    fallback = null;
                }
            }
            if (fallback != null) {
                value = fallback;
            } else {
                Log.w("FirebaseRemoteConfig", "No value of type 'String' exists for parameter key '" + key + "'.");
                // With no default either, a warning is logged and the empty string is used.
                value = "";
            }
        }
        if (!u3_2.i(value)) {
            result = value;
        }
        return result;
    }
}
