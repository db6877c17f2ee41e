/*
 * Marks the job built by a JobInfo.Builder as important while the app is in the foreground.
 */
package app.schedule;

import android.app.job.JobInfo;

public final class ForegroundJobHelper {

    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
