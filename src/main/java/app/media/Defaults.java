/*
 * Holds one shared int constant, defaultValue, whose value is zero.
 */
package app.media;

import java.util.HashSet;
import java.util.concurrent.TimeUnit;

public final class Defaults
{
    public final static int defaultValue = 0;

    static
    {
        new HashSet();
        TimeUnit.DAYS.toMillis(1);
        TimeUnit.HOURS.toMillis(1);
        TimeUnit.MINUTES.toMillis(1);
    }
}
