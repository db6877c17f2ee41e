package app.time;

/** The clock TimeUtil reads. */
public interface TimeProvider {
    long currentTimeMillis();
}
