package app.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** The game's clock. */
public class TimeUtil {
    private static final TimeUtil instance = new TimeUtil();
    public static TimeProvider timeProvider = new TimeProviderImpl();
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /** The time of the last start(). */
    public static long startTime;

    /** Device clock minus server clock in ms; null until the server's timestamp has arrived. */
    public Long timeOffset;

    public static TimeUtil getInstance() {
        return instance;
    }

    public static long now() {
        return timeProvider.currentTimeMillis();
    }

    public static Date currentDate() {
        return new Date(now());
    }

    public static Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now());
        return calendar;
    }

    public static void start() {
        startTime = now();
    }
}
