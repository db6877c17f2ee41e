package app.backoff;

import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.param.AppHelper;
import deps.SharedDeps;

// Tracks consecutive request failures and gates retries: rate limiting and
// server errors get an exponential backoff, other failures a long block.
public final class RetryBackoff {

    // Block applied after failures that are neither rate limiting nor server errors.
    public static final long longBlockMillis = TimeUnit.HOURS.toMillis(24);

    // Upper bound of the backoff after rate limiting or server errors.
    public static final long backoffCapMillis = TimeUnit.MINUTES.toMillis(30);

    public final SharedDeps deps;

    public int failureCount;
    public long retryAfterMillis;

    /**
     * Reuses the process-wide AppHelper and SharedDeps, creating either one only if it is still
     * null. AppHelper is set up first because the SharedDeps constructor takes it.
     */
    public RetryBackoff() {
        if (AppHelper.instance == null) {
            // Touches SharedDeps so its static state is initialized first.
            Pattern pattern = SharedDeps.pattern;
            AppHelper.instance = new AppHelper();
        }
        AppHelper helper = AppHelper.instance;
        if (SharedDeps.instance == null) {
            SharedDeps.instance = new SharedDeps(helper);
        }
        deps = SharedDeps.instance;
    }

    public final synchronized boolean isRetryAllowed() {
        // Before any failure a retry is always allowed. After a failure it is allowed only once
        // the clock is strictly past retryAfterMillis.
        return failureCount == 0 || System.currentTimeMillis() > retryAfterMillis;
    }

    public final synchronized void onHttpStatus(int httpStatus) {
        // 2xx, 401 and 404 all count as success. retryAfterMillis is left stale, but a zero
        // failureCount makes isRetryAllowed ignore it.
        if ((httpStatus >= HttpURLConnection.HTTP_OK && httpStatus < HttpURLConnection.HTTP_MULT_CHOICE)
                || httpStatus == HttpURLConnection.HTTP_UNAUTHORIZED
                || httpStatus == HttpURLConnection.HTTP_NOT_FOUND) {
            onSuccess();
        } else {
            ++failureCount;
            long blockMillis;
            synchronized (this) {
                if (httpStatus == 429 || (httpStatus >= 500 && httpStatus < 600)) {
                    // The backoff is 2^failureCount milliseconds plus 0–999 ms of jitter. For
                    // example, the third failure waits 8 ms plus jitter. The 30-minute cap applies
                    // from the 21st consecutive failure, since 2^21 = 2,097,152 ms.
                    double exponentialBackoff = Math.pow(2, failureCount);
                    long jitter = (long) (Math.random() * 1000);
                    long cappedBackoff = (long) Math.min(exponentialBackoff + jitter, backoffCapMillis);
                    blockMillis = cappedBackoff;
                } else {
                    blockMillis = longBlockMillis;
                }
            }

            retryAfterMillis = System.currentTimeMillis() + blockMillis;
        }
    }

    private synchronized void onSuccess() {
        failureCount = 0;
    }
}
