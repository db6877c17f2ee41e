package app.time;

public class TimeUtil {
    private static final TimeUtil instance = new TimeUtil();
    public static TimeProvider timeProvider = new TimeProviderImpl();

    /** Device clock minus server clock in ms; null until the server's timestamp has arrived. */
    public Long timeOffset;

    public static TimeUtil getInstance() {
        return instance;
    }

    public static long now() {
        return timeProvider.currentTimeMillis();
    }
}
