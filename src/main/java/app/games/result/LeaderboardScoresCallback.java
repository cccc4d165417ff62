/*
 * Completes a task with one leaderboard and its page of scores, delivered as two DataHolders. The
 * first holds leaderboard rows; the second holds the scores and the status code. Status 0 is fresh
 * and 3 is stale but usable, 10003 goes to zzbz.f with the client, and any other code goes to
 * GamesStatusUtils.zza. Both holders are closed on those last two paths.
 */
package app.games.result;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.internal.zzbz;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LeaderboardScoresCallback extends zza {
    public final zzbz client;
    public final TaskCompletionSource taskSource;

    public LeaderboardScoresCallback(zzbz client, TaskCompletionSource taskCompletionSource) {
        this.client = client;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zzi(DataHolder dataHolder, DataHolder dataHolder2) {
        // The status code is read from dataHolder2, the score holder, not from the leaderboard
        // holder.
        int statusCode = dataHolder2.getStatusCode();
        boolean isStale;
        if (statusCode == 3) {
            isStale = true;
        } else {
            isStale = false;
        }
        TaskCompletionSource taskCompletionSource2 = this.taskSource;
        // Checked before the generic error branch, so 10003 is handled only by zzbz.f.
        if (statusCode == 10003) {
            zzbz.f(this.client, taskCompletionSource2);
            dataHolder.close();
            dataHolder2.close();
            return;
        }
        if (statusCode != 0 && !isStale) {
            GamesStatusUtils.zza(taskCompletionSource2, statusCode);
            dataHolder.close();
            dataHolder2.close();
            return;
        }
        // Only the first holder is wrapped in a buffer that is closed below. dataHolder2 stays
        // open because the LeaderboardScoreBuffer placed in the result wraps it.
        LeaderboardBuffer leaderboardBuffer = new LeaderboardBuffer(dataHolder);
        Object freeze;
        try {
            int count = leaderboardBuffer.getCount();
            // Only the first leaderboard row is used. With zero rows the result pairs a null
            // Leaderboard with the score buffer, for example LeaderboardScores(null, scores)
            // flagged stale when the status is 3.
            if (count > 0) {
                freeze = ((Leaderboard) leaderboardBuffer.get(0)).freeze();
            } else {
                freeze = null;
            }
        } catch (Throwable th) {
            // Closes the leaderboard buffer if reading throws, and keeps any close failure as
            // suppressed so the original exception propagates.
            try {
                leaderboardBuffer.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        leaderboardBuffer.close();
        taskCompletionSource2.setResult(new AnnotatedData(new LeaderboardsClient.LeaderboardScores((Leaderboard) freeze, new LeaderboardScoreBuffer(dataHolder2)), isStale));
    }
}
