/*
 * Turns a loaded DataHolder into the outcome of the Task behind taskSource: on success, the first
 * score wrapped in a LeaderboardScoreEntity, or null when there is none, inside AnnotatedData with
 * a stale flag. Status 10003 is handed to zzaj.f, and other non-success codes go to
 * GamesStatusUtils.zza.
 */
package games.leaderboard;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.internal.zzaj;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreEntity;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Callback that completes a task with the first loaded leaderboard score, if any.
 */
public final class LoadBestScoreCallback extends zza {
    public final TaskCompletionSource taskSource;
    public final zzaj leaderboardClient;

    public LoadBestScoreCallback(zzaj leaderboardClient, TaskCompletionSource taskSource) {
        this.leaderboardClient = leaderboardClient;
        this.taskSource = taskSource;
    }

    @Override
    public final void zzh(DataHolder holder) {
        int statusCode = holder.getStatusCode();
        TaskCompletionSource taskSource = this.taskSource;
        // Status 10003 is passed to zzaj.f with the task source instead of setting a result here,
        // and the holder is closed before returning.
        if (statusCode == 10003) {
            zzaj.f(this.leaderboardClient, taskSource);
            holder.close();
            return;
        }
        // Status 3 still yields a result, marked stale, while 0 yields a fresh one; for example
        // code 3 with one row gives that score with isStale true.
        boolean isStale = statusCode == 3;

        if (statusCode == 0 || isStale) {
            LeaderboardScore leaderboardScore = null;
            try (LeaderboardScoreBuffer leaderboardScoreBuffer = new LeaderboardScoreBuffer(holder)) {
                // An empty buffer leaves the score null, so the task still gets a result. The
                // score is wrapped inside the try, before the buffer is closed.
                if (leaderboardScoreBuffer.getCount() > 0) {
                    LeaderboardScore score = leaderboardScoreBuffer.get(0);
                    leaderboardScore = new LeaderboardScoreEntity(score);
                }
            }
            taskSource.setResult(new AnnotatedData(leaderboardScore, isStale));
        } else {
            // Any other status is handed to GamesStatusUtils.zza with the task source, and the
            // holder is closed.
            GamesStatusUtils.zza(taskSource, statusCode);
            holder.close();
        }
    }
}
