/*
 * Forwards info, error and debug messages to Gdx.app under TAG, but only while enabled is true.
 */
package app.media;

import com.badlogic.gdx.Gdx;

public final class LogUtil {
    /**
     * A static boolean starts false, so nothing is logged until some code sets it; debug output
     * also depends on the Gdx application's log level.
     */
    public static boolean enabled;
    public static String TAG = "LogUtil";

    public static void logInfo(String text)
    {
        if (enabled)
        {
            Gdx.app.log(TAG, text);
        }
    }

    public static void logErrorWithException(String text, Throwable t)
    {
        if (enabled)
        {
            Gdx.app.error(TAG, text, t);
        }
    }

    public static void logError(String text)
    {
        if (enabled)
        {
            Gdx.app.error(TAG, text);
        }
    }

    public static void logDebug(String text)
    {
        if (enabled)
        {
            Gdx.app.debug(TAG, text);
        }
    }
}
