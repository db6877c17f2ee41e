/*
 * Reads the device's wall clock in milliseconds since the epoch.
 */
package app.time;

/** The device clock. */
public class TimeProviderImpl implements TimeProvider {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
