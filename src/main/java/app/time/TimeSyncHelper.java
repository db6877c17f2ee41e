package app.time;

/** Sets TimeUtil's offset from the server's clock. */
public class TimeSyncHelper {
    private final TimeUtil timeUtil;

    public TimeSyncHelper(TimeUtil timeUtil) {
        this.timeUtil = timeUtil;
    }

    public void sync(long serverTimeMillis) {
        timeUtil.timeOffset = TimeUtil.timeProvider.currentTimeMillis() - serverTimeMillis;
    }
}
