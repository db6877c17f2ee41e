/*
 * Passes each AnalyticsService call straight to an AnalyticsBridge. The bridge's lifecycle hooks
 * are empty, so only logEvent has any effect. logger must be assigned before the first call.
 */
package app.platform;

import services.AnalyticsService;

/** Forwards events and lifecycle calls to the analytics bridge. */
public final class LifecycleBridge implements AnalyticsService {
    public AnalyticsBridge logger;

    @Override
    public final void logEvent(String event) {
        logger.logEvent(event);
    }

    @Override
    public final void onCreate() {
        logger.onCreate();
    }

    @Override
    public final void onStop() {
        logger.onStop();
    }

    @Override
    public final void onPause() {
        logger.onPause();
    }

    @Override
    public final void onResume() {
        logger.onResume();
    }

    @Override
    public final void onDestroy() {
        logger.onDestroy();
    }
}
