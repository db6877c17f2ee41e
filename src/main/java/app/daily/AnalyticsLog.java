/*
 * Sends an event name to the shared analytics service, dropping it without error when that service
 * is null.
 */
package app.daily;

import com.lorrolix.common.LorroLix;

import services.AnalyticsService;

public final class AnalyticsLog {
	public static void logEvent(String event) {
		AnalyticsService analysisSevice = LorroLix.analysisSevice;
		if (analysisSevice != null) {
			analysisSevice.logEvent(event);
		}
	}
}
