/*
 * Implements AnalyticsService over FirebaseAnalytics. logEvent sends the event name with an empty
 * Bundle, so no parameters are recorded, and each lifecycle hook is empty. analytics must be
 * assigned before logEvent is called.
 */
package app.platform;

import android.os.Bundle;

import services.AnalyticsService;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Sends analytics events through Firebase Analytics. */
public final class AnalyticsBridge implements AnalyticsService {

    public FirebaseAnalytics analytics;

    @Override public final void logEvent(String event) {
        Bundle params = new Bundle();
        analytics.logEvent(event, params);
    }

    @Override
    public final void onCreate() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onDestroy() {
    }
}
