/*
 * Turns the server's timestamp reply into a sync call. On a 2xx status, the trimmed body is parsed
 * as whole seconds, scaled to milliseconds and passed to TimeSyncHelper.sync. A non-numeric body,
 * any other status, a failure or a cancel only logs.
 */
package app.time;

import app.media.LogUtil;
import com.badlogic.gdx.Net;

/**
 * Reads the answer of the server's /utils/timestamp: its current time in seconds, as a bare
 * number. Any other answer leaves the offset unset.
 */
public class TimestampResponseListener implements Net.HttpResponseListener {
    private final TimeSyncHelper timeSyncHelper;

    public TimestampResponseListener(TimeSyncHelper timeSyncHelper) {
        this.timeSyncHelper = timeSyncHelper;
    }

    @Override
    public void handleHttpResponse(Net.HttpResponse httpResponse) {
        String body = httpResponse.getResultAsString();
        int statusCode = httpResponse.getStatus().getStatusCode();
        if (statusCode >= 200 && statusCode < 300) {
            try {
                // Trimming drops surrounding whitespace such as a trailing newline. A body of "42"
                // gives sync(42000).
                timeSyncHelper.sync(Long.parseLong(body.trim()) * 1000L);
            } catch (NumberFormatException e) {
                // The raw body goes into the log so a malformed reply can be seen.
                LogUtil.logErrorWithException("fetchTimestamp() - body=" + body, e);
            }
        } else {
            LogUtil.logError("fetchTimestamp() - statusCode=" + statusCode);
        }
    }

    @Override
    public void failed(Throwable t) {
        LogUtil.logErrorWithException("fetchTimestamp.failed() - t=" + t.getMessage(), t);
    }

    @Override
    public void cancelled() {
        LogUtil.logError("fetchTimestamp.cancelled()");
    }
}
