/*
 * Filters conditional user properties and events through the static rule sets in UserPropertyRules
 * and forwards the ones that pass to an AppMeasurementSdk, converting between
 * ConditionalUserProperty objects and Bundles. Every call that gets past the rules ends at the
 * single SDK held in measurementSdk. setConditionalUserProperty flattens a property into a Bundle
 * under string keys, and getConditionalUserProperties reads Bundles back under the same key names,
 * so the two must be changed together. Rejected input is dropped silently, with no exception and
 * no return value to show it.
 */
package analytics.bridge;

import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzjt;
import com.google.android.gms.measurement.internal.zzmg;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import measurement.UserPropertyRules;

/**
 * Forwards conditional user properties and events to the measurement SDK.
 */
public final class AppMeasurementBridge implements ConditionalPropertyApi {
    /**
     * Set once in the constructor after checkNotNull, so the methods below use it without their
     * own null check.
     */
    public final AppMeasurementSdk measurementSdk;

    public static volatile AppMeasurementBridge instance;

    public AppMeasurementBridge(AppMeasurementSdk measurementSdk) {
        Preconditions.checkNotNull(measurementSdk);
        this.measurementSdk = measurementSdk;
        new ConcurrentHashMap();
    }

    /**
     * Retrieves a map containing the currently set user properties.
     *
     * @param includeInternal Passed on to the measurement SDK.
     * @return A map from user property name to value.
     */
    @Override
    @KeepForSdk
    public final Map<String, Object> getUserProperties(boolean includeInternal) {
        // Passes null for both string arguments, leaving only includeInternal to the caller.
        return this.measurementSdk.getUserProperties((String) null, (String)null, includeInternal);
    }

    /**
     * Sets a {@link ConditionalUserProperty} if its origin, name, value and events pass the rules.
     *
     * @param conditionalUserProperty The property to set.
     */
    @Override
    @KeepForSdk
    public final void setConditionalUserProperty(ConditionalUserProperty conditionalUserProperty) {
        ImmutableList entries = UserPropertyRules.ENTRIES;
        String appId = conditionalUserProperty.origin;
        // An origin that is null or empty ends the call at once; nothing is set and no error is
        // raised.
        if (appId != null && !appId.isEmpty()) {
            Object value = conditionalUserProperty.value;
            // The value must be null or give a non-null result from zzmg.zza, and the origin must
            // not be in BLOCKED_ORIGINS; otherwise the property is dropped.
            if ((value == null || zzmg.zza(value) != null) && !UserPropertyRules.BLOCKED_ORIGINS.contains(appId)) {
                String alias = conditionalUserProperty.name;
                // Names _ce1 and _ce2 are accepted only from origins fcm or frc (the else-if
                // branch below), and _ln only from fcm or fiam; for example name _ce1 with origin
                // fiam returns without setting anything.
                if (!"_ce1".equals(alias) && !"_ce2".equals(alias)) {
                    if ("_ln".equals(alias)) {
                        if (!appId.equals("fcm") && !appId.equals("fiam")) {
                            return;
                        }
                    } else {
                        // Any other name is rejected if it is listed in BLOCKED_NAMES or if one of
                        // the regular expressions in BLOCKED_NAME_PATTERNS matches it,
                        // String.matches requiring the whole name to match.
                        if (UserPropertyRules.BLOCKED_NAMES.contains(alias)) {
                            return;
                        }
                        List patterns = UserPropertyRules.BLOCKED_NAME_PATTERNS;
                        for (int i = 0; i < patterns.size(); i++) {
                            if (alias.matches((String) patterns.get(i))) {
                                return;
                            }
                        }
                    }
                } else if (!appId.equals("fcm") && !appId.equals("frc")) {
                    return;
                }

                // The expired, triggered and timed-out events are checked in that order, and each
                // passes when its name is null; otherwise isAllowedEvent and isAllowedForOrigin
                // must both accept it, since && binds tighter than ||. The first event that fails
                // ends the call.
                alias = conditionalUserProperty.expiredEventName;
                if (alias == null || UserPropertyRules.isAllowedEvent(conditionalUserProperty.expiredEventParams, alias) && UserPropertyRules.isAllowedForOrigin(appId, conditionalUserProperty.expiredEventName, conditionalUserProperty.expiredEventParams)) {
                    alias = conditionalUserProperty.triggeredEventName;
                    if (alias == null || UserPropertyRules.isAllowedEvent(conditionalUserProperty.triggeredEventParams, alias) && UserPropertyRules.isAllowedForOrigin(appId, conditionalUserProperty.triggeredEventName, conditionalUserProperty.triggeredEventParams)) {
                        alias = conditionalUserProperty.timedOutEventName;
                        if (alias == null || UserPropertyRules.isAllowedEvent(conditionalUserProperty.timedOutEventParams, alias) && UserPropertyRules.isAllowedForOrigin(appId, conditionalUserProperty.timedOutEventName, conditionalUserProperty.timedOutEventParams)) {
                            // Only non-null fields are written, but the three timestamps, the
                            // timeout, the time to live and the active flag are always written, so
                            // unset ones are stored as 0 and false.
                            Bundle conditionalUserPropertyBundle = new android.os.Bundle();

                            if (appId != null) {
                                conditionalUserPropertyBundle.putString("origin", appId);
                            }

                            if (conditionalUserProperty.name != null) {
                                conditionalUserPropertyBundle.putString("name", conditionalUserProperty.name);
                            }

                            if (conditionalUserProperty.value != null) {
                                zzjt.zzb(conditionalUserPropertyBundle, conditionalUserProperty.value);
                            }

                            if (conditionalUserProperty.triggerEventName != null) {
                                conditionalUserPropertyBundle.putString("trigger_event_name", conditionalUserProperty.triggerEventName);
                            }

                            long l = conditionalUserProperty.triggerTimeout;
                            conditionalUserPropertyBundle.putLong("trigger_timeout", l);

                            if (conditionalUserProperty.timedOutEventName != null) {
                                conditionalUserPropertyBundle.putString("timed_out_event_name", conditionalUserProperty.timedOutEventName);
                            }

                            if (conditionalUserProperty.timedOutEventParams != null) {
                                conditionalUserPropertyBundle.putBundle("timed_out_event_params", conditionalUserProperty.timedOutEventParams);
                            }

                            if (conditionalUserProperty.triggeredEventName != null) {
                                conditionalUserPropertyBundle.putString("triggered_event_name", conditionalUserProperty.triggeredEventName);
                            }

                            if (conditionalUserProperty.triggeredEventParams != null) {
                                conditionalUserPropertyBundle.putBundle("triggered_event_params", conditionalUserProperty.triggeredEventParams);
                            }

                            l = conditionalUserProperty.timeToLive;
                            conditionalUserPropertyBundle.putLong("time_to_live", l);

                            if (conditionalUserProperty.expiredEventName != null) {
                                conditionalUserPropertyBundle.putString("expired_event_name", conditionalUserProperty.expiredEventName);
                            }

                            if (conditionalUserProperty.expiredEventParams != null) {
                                conditionalUserPropertyBundle.putBundle("expired_event_params", conditionalUserProperty.expiredEventParams);
                            }

                            l = conditionalUserProperty.creationTimestamp;
                            conditionalUserPropertyBundle.putLong("creation_timestamp", l);

                            boolean b = conditionalUserProperty.active;
                            conditionalUserPropertyBundle.putBoolean("active", b);

                            l = conditionalUserProperty.triggeredTimestamp;
                            conditionalUserPropertyBundle.putLong("triggered_timestamp", l);

                            // Reached only when every check above has passed.
                            this.measurementSdk.setConditionalUserProperty(conditionalUserPropertyBundle);
                        }
                    }
                }
            }
        }
    }

    /**
     * Gets the max number of user properties allowed to be set.
     *
     * @param appId An app ID.
     * @return User properties count.
     */
    @Override
    @KeepForSdk
    public final int getMaxUserProperties(String appId) {
        return this.measurementSdk.getMaxUserProperties(appId);
    }

    /**
     * Clears a conditional user property.
     *
     * @param alias Name of the property.
     */
    @Override
    @KeepForSdk
    public final void clearConditionalUserProperty(String alias) {
        // Passes null for both trailing arguments, so only the property name reaches the SDK.
        this.measurementSdk.clearConditionalUserProperty(alias, null, null);
    }

    /**
     * Logs an event under the origin "fp" when the rules allow it.
     *
     * @param name   The event name.
     * @param params The event parameters.
     */
    @Override
    @KeepForSdk
    public final void logEvent(Bundle params, String name) {
        // Events always carry the fixed origin fp and face the same BLOCKED_ORIGINS,
        // isAllowedEvent and isAllowedForOrigin checks as conditional property events; an event
        // that fails is dropped silently.
        if (!UserPropertyRules.BLOCKED_ORIGINS.contains("fp") &&
                UserPropertyRules.isAllowedEvent(params, name) && UserPropertyRules.isAllowedForOrigin("fp", name, params)) {
            this.measurementSdk.logEvent("fp", name, params);
        }
    }

    /**
     * Returns the conditional user properties whose origin matches the given prefix.
     *
     * @param originPrefix Origin's prefix.
     * @return The properties read back from the measurement SDK.
     */
    @Override
    @KeepForSdk
    public final ArrayList getConditionalUserProperties(String originPrefix) {
        // The empty string is passed as the second argument; each returned Bundle becomes one
        // ConditionalUserProperty, kept in the SDK's order.
        List list = this.measurementSdk.getConditionalUserProperties(originPrefix, "");
        // Sized to the SDK list because exactly one property is added per Bundle.
        ArrayList properties = new ArrayList(list.size());

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Bundle bundle = (Bundle) iterator.next();
            ImmutableList entries = UserPropertyRules.ENTRIES;
            Preconditions.checkNotNull(bundle);
            ConditionalUserProperty property = new ConditionalUserProperty();
            // Origin and name are required: a null result for either makes checkNotNull throw
            // NullPointerException, ending the whole call with no list returned.
            property.origin = Preconditions.checkNotNull((String) zzjt.zza(bundle, "origin", String.class, null));
            property.name = Preconditions.checkNotNull((String) zzjt.zza(bundle, "name", String.class, null));
            property.value = zzjt.zza(bundle, "value", Object.class, null);
            property.triggerEventName = (String) zzjt.zza(bundle, "trigger_event_name", String.class, null);
            // The last argument to zzjt.zza is the fallback for a field: null for strings, Bundles
            // and the value, 0L for the longs and false for active, matching what
            // setConditionalUserProperty stores for unset fields.
            property.triggerTimeout = (Long) zzjt.zza(bundle, "trigger_timeout", Long.class, 0L);
            property.timedOutEventName = (String) zzjt.zza(bundle, "timed_out_event_name", String.class, null);
            property.timedOutEventParams = (Bundle) zzjt.zza(bundle, "timed_out_event_params", Bundle.class, null);
            property.triggeredEventName = (String) zzjt.zza(bundle, "triggered_event_name", String.class, null);
            property.triggeredEventParams = (Bundle) zzjt.zza(bundle, "triggered_event_params", Bundle.class, null);
            property.timeToLive = (Long) zzjt.zza(bundle, "time_to_live", Long.class, 0L);
            property.expiredEventName = (String) zzjt.zza(bundle, "expired_event_name", String.class, null);
            property.expiredEventParams = (Bundle) zzjt.zza(bundle, "expired_event_params", Bundle.class, null);
            property.active = (Boolean) zzjt.zza(bundle, "active", Boolean.class, false);
            property.creationTimestamp = (Long) zzjt.zza(bundle, "creation_timestamp", Long.class, 0L);
            property.triggeredTimestamp = (Long) zzjt.zza(bundle, "triggered_timestamp", Long.class, 0L);
            properties.add(property);
        }

        return properties;
    }
}
