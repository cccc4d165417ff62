/*
 * Completes a TaskCompletionSource from one Games callback hook chosen by the type given at
 * construction, and every other type falls back to the superclass. Success is usually status 0,
 * and each failing status is passed to GamesStatusUtils.zza.
 */
package app.games.result;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LeaderboardTaskCallback extends zza {
    public final TaskCompletionSource taskSource;
    public final int resultType;

    public LeaderboardTaskCallback(TaskCompletionSource taskSource, int type) {
        super();
        this.resultType = type;
        this.taskSource = taskSource;
    }

    @Override
    public final void zzb(int stat, String data) {
        switch (resultType) {
        case 0: {
            TaskCompletionSource taskSource1 = this.taskSource;
            // Both 0 and 3003 complete with a null result, so the caller cannot tell them apart.
            if (stat == 0 || stat == 3003) {
                taskSource1.setResult(null);
            } else {
                GamesStatusUtils.zza(taskSource1, stat);
            }
            return;
        }
        default: {
            super.zzb(stat, data);
            return;
        }
        }
    }

    @Override
    public final void zzj(DataHolder dataHolder) {
        switch (resultType) {
        case 2: {
            int statCode = dataHolder.getStatusCode();
            // Status 3 is accepted and flagged on the AnnotatedData, and the LeaderboardBuffer
            // goes to the task open; the holder is closed here only on failure.
            boolean isValidStatus = (statCode == 3);
            TaskCompletionSource source1 = this.taskSource;
            if ((statCode == 0) || isValidStatus) {
                LeaderboardBuffer buffer = new LeaderboardBuffer(dataHolder);
                AnnotatedData<LeaderboardBuffer> outcome = new AnnotatedData(buffer, isValidStatus);
                source1.setResult(outcome);

            } else {
                GamesStatusUtils.zza(source1, statCode);
                dataHolder.close();
            }
            return;
        }
        default:
            super.zzj(dataHolder);
            return;
        }
    }

    @Override
    public final void zzr(int stat, String data) {
        switch (resultType) {
            case 1:
                TaskCompletionSource taskSource = this.taskSource;
                // Type 1 passes the callback's string through as the result only when the status
                // is 0.
                if (stat == 0) {
                    taskSource.setResult(data);
                } else {
                    GamesStatusUtils.zza(taskSource, stat);
                }
                return;
            default:
                super.zzr(stat, data);
                return;
        }
    }

    @Override
    public final void zzu(int stat, boolean value) {
        switch (resultType) {
            case 3:
                TaskCompletionSource taskSource = this.taskSource;
                // Type 3 completes with the boxed boolean from the callback only when the status
                // is 0.
                if (stat == 0) {
                    taskSource.setResult(value);
                } else {
                    GamesStatusUtils.zza(taskSource, stat);
                }
                return;
            default:
                super.zzu(stat, value);
                return;
        }
    }
}
