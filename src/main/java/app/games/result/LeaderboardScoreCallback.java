/*
 * Completes a task with the single leaderboard score carried by a DataHolder, flagged with whether
 * the data is stale. Status 0 is fresh and 3 is still-usable stale data. Code 10003 is passed to
 * zzbz.f with the client, and any other code goes to GamesStatusUtils.zza. On both of those
 * non-data paths the holder is closed before returning.
 */
package app.games.result;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.internal.zzbz;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreEntity;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LeaderboardScoreCallback extends zza {
    /**
     * Used only on the 10003 path.
     */
    public final zzbz client;
    public final TaskCompletionSource taskSource;

    public LeaderboardScoreCallback(zzbz client, TaskCompletionSource taskCompletionSource) {
        this.client = client;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zzk(DataHolder dataHolder) {
        int statusCode = dataHolder.getStatusCode();
        boolean isStale;
        // Status 3 still carries rows, so isStale becomes the second AnnotatedData argument; for
        // example, code 3 with one row gives AnnotatedData(score, true).
        if (statusCode == 3) {
            isStale = true;
        } else {
            isStale = false;
        }
        TaskCompletionSource taskCompletionSource2 = this.taskSource;
        // Checked before the generic error branch so that 10003 never reaches
        // GamesStatusUtils.zza.
        if (statusCode == 10003) {
            zzbz.f(this.client, taskCompletionSource2);
            dataHolder.close();
            return;
        }
        if (statusCode != 0 && !isStale) {
            GamesStatusUtils.zza(taskCompletionSource2, statusCode);
            dataHolder.close();
            return;
        }
        LeaderboardScoreBuffer leaderboardScoreBuffer = new LeaderboardScoreBuffer(dataHolder);
        LeaderboardScoreEntity freeze;
        try {
            // Only row 0 is read. Zero rows with status 0 or 3 completes the task with
            // AnnotatedData(null, isStale) rather than an error.
            if (leaderboardScoreBuffer.getCount() > 0) {
                freeze = new LeaderboardScoreEntity(leaderboardScoreBuffer.get(0));
            } else {
                freeze = null;
            }
        } catch (Throwable th) {
            // Closes the buffer even when reading fails. A failure in close is attached as
            // suppressed, so the original exception is the one rethrown.
            try {
                leaderboardScoreBuffer.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        leaderboardScoreBuffer.close();
        // Reached only for status 0 or 3, after the buffer has been closed.
        taskCompletionSource2.setResult(new AnnotatedData(freeze, isStale));
    }
}
