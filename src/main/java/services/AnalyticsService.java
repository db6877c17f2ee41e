package services;

/** Analytics of the platform (LorroLix.analysisSevice): events and the activity's lifecycle. */
public interface AnalyticsService {
	void logEvent(String event);

	void onCreate();

	void onStop();

	void onPause();

	void onResume();

	void onDestroy();
}
