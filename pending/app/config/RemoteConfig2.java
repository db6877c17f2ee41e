/*
 * Bundles the collaborators of a remote config instance as public final fields, which helpers such
 * as ActivateContinuation and SetFetchSettingsTask read directly. These include three ConfigCache
 * fields for fetched, activated and default values, the fetch handler and the metadata stores. The
 * class also offers a static helper that flattens a JSON array of objects into a list of string
 * maps. Its setFetchEnabled method pushes an enabled flag into the object held by the listeners
 * field while locked on that field.
 */
package app.config;

import android.content.Context;

import com.google.android.gms.internal.ads.lf;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.AnalyticsConnector;
import app.config.store.ConfigCache;
import app.config.store.ConfigGetter;
import app.experiments.ExperimentProvider;
import app.rollouts.RolloutStore;

public final class RemoteConfig2 {

    public final Context context;
    public final AnalyticsConnector analyticsConnector;
    public final ExperimentProvider experimentProvider;
    public final Executor executor;
    public final ConfigCache fetchedCache;
    public final ConfigCache activatedCache;
    public final ConfigCache defaultsCache;
    public final ConfigFetchHandler fetchHandler;
    public final ConfigGetter metadataStore;
    public final com.google.firebase.remoteconfig.internal.d_2 metadataClient;
    public final lf listeners;
    public final RolloutStore rolloutStore;

    public RemoteConfig2(Context context, AnalyticsConnector analyticsConnector, ExperimentProvider experimentProvider, Executor executor, ConfigCache fetchedCache, ConfigCache activatedCache, ConfigCache defaultsCache, ConfigFetchHandler fetchHandler, ConfigGetter metadataStore, com.google.firebase.remoteconfig.internal.d_2 metadataClient, lf listeners, RolloutStore rolloutStore) {
        this.context = context;
        this.analyticsConnector = analyticsConnector;
        this.experimentProvider = experimentProvider;
        this.executor = executor;
        this.fetchedCache = fetchedCache;
        this.activatedCache = activatedCache;
        this.defaultsCache = defaultsCache;
        this.fetchHandler = fetchHandler;
        this.metadataStore = metadataStore;
        this.metadataClient = metadataClient;
        this.listeners = listeners;
        this.rolloutStore = rolloutStore;
    }

    /**
     * Every array element must be a JSONObject, or getJSONObject throws JSONException. Each key
     * maps to getString of its value, so non-string values are coerced to strings. Example:
     * [{"a":1},{"b":"x"}] gives [{a=1},{b=x}], and an empty array gives an empty list.
     */
    public static ArrayList jsonArrayToMapList(JSONArray jsonArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            HashMap hashMap = new HashMap();
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                hashMap.put(next, jsonObject.getString(next));
            }
            arrayList.add(hashMap);
        }
        return arrayList;
    }

    /**
     * Under the lock on listeners, this takes the object in listeners.b and locks its r. It sets
     * that object's e flag and, when g is present, g's h flag to the given value. Enabling also
     * calls disconnect on any HttpURLConnection held in f. Disabling, once r is released, calls
     * e(0L) on that object, but only when the set in listeners.a is non-empty.
     */
    public final void setFetchEnabled(boolean enabled) {
        lf listeners = this.listeners;
        synchronized (listeners) {
            com.google.firebase.remoteconfig.internal.c_2 configFetchHandler = (com.google.firebase.remoteconfig.internal.c_2) listeners.b;
            // Locks are taken with listeners first and r second; code that needs both locks should
            // use the same order so the two cannot deadlock.
            synchronized (configFetchHandler.r) {
                configFetchHandler.e = enabled;
                com.google.firebase.remoteconfig.internal.a_2 autoFetch = configFetchHandler.g;
                if (autoFetch != null) {
                    autoFetch.h = enabled;
                }
                if (enabled) {
                    HttpURLConnection httpURLConnection = configFetchHandler.f;
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
            }
            if (!(enabled)) {
                // Java monitors are reentrant, so this nested lock on listeners, which is already
                // held, does not block.
                synchronized (listeners) {
                    if (!((LinkedHashSet) listeners.a).isEmpty()) {
                        ((com.google.firebase.remoteconfig.internal.c_2) listeners.b).e(0L);
                    }
                }
            }
        }
    }
}
