/*
 * resultType maps each method to one payload. The value 0 selects achievements in zzc, 1 events in
 * zzf and 2 a single leaderboard in zzj. The value 3 selects capture state in zze, 4 video
 * capabilities in zzv and 5 a single player in zzm. Results built on a DataHolder treat status 0
 * as fresh and 3 as stale data, returned inside AnnotatedData with that flag. Any other code goes
 * to GamesStatusUtils.zza, and the holder is closed. The Bundle and VideoCapabilities callbacks
 * accept only status 0.
 */
package app.games.result;

import android.os.Bundle;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.PlayerBuffer;
import com.google.android.gms.games.PlayerEntity;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.event.EventBuffer;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.games.video.VideoCapabilities;
import com.google.android.gms.tasks.TaskCompletionSource;

/* Completes the task for the one callback selected by resultType; all others fall through to the default handling. */
public final class TaskResultCallback extends zza {
    /**
     * Fixed at construction. A value outside 0 to 5 matches no case, so every method defers to the
     * superclass.
     */
    public final int resultType;
    public final TaskCompletionSource taskSource;

    public TaskResultCallback(TaskCompletionSource taskCompletionSource, int i) {
        super();
        this.resultType = i;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zzc(DataHolder dataHolder) {
        // Only the value 0 handles achievements here.
        switch (this.resultType) {
            case 0:
                int statusCode = dataHolder.getStatusCode();
                TaskCompletionSource taskCompletionSource = this.taskSource;
                if (statusCode != 0) {
                    // Both the stale branch and the status-0 branch build the same
                    // AchievementBuffer result. statusCode == 3 is the stale flag, true here and
                    // false in the else branch. The holder stays open inside the returned buffer.
                    if (statusCode == 3) {
                        AchievementBuffer achievementBuffer = new AchievementBuffer(dataHolder);
                        taskCompletionSource.setResult(new AnnotatedData(achievementBuffer, statusCode == 3));
                        return;
                    }
                    // Any code other than 0 and 3 reaches this branch and closes the holder,
                    // because no buffer will own it.
                    GamesStatusUtils.zza(taskCompletionSource, statusCode);
                    dataHolder.close();
                    return;
                } else {
                    AchievementBuffer achievementBuffer2 = new AchievementBuffer(dataHolder);
                    taskCompletionSource.setResult(new AnnotatedData(achievementBuffer2, statusCode == 3));
                    return;
                }
            default:
                super.zzc(dataHolder);
                return;
        }
    }

    @Override
    public final void zze(int i, Bundle bundle) {
        switch (this.resultType) {
            case 3:
                // The Bundle is decoded with CaptureState.zza only on status 0; for any other code
                // it is ignored and the code goes to GamesStatusUtils.zza.
                TaskCompletionSource taskCompletionSource = this.taskSource;
                if (i == 0) {
                    taskCompletionSource.setResult(CaptureState.zza(bundle));
                    return;
                } else {
                    GamesStatusUtils.zza(taskCompletionSource, i);
                    return;
                }
            default:
                super.zze(i, bundle);
                return;
        }
    }

    @Override
    public final void zzf(DataHolder dataHolder) {
        switch (this.resultType) {
            case 1:
                int statusCode = dataHolder.getStatusCode();
                boolean isStale;
                if (statusCode == 3) {
                    isStale = true;
                } else {
                    isStale = false;
                }
                TaskCompletionSource taskCompletionSource = this.taskSource;
                // Status 0 or 3 returns an EventBuffer over the still-open holder, for example
                // AnnotatedData(events, true) for 3. Other codes close the holder after
                // GamesStatusUtils.zza.
                if (statusCode == 0 || isStale) {
                    taskCompletionSource.setResult(new AnnotatedData(new EventBuffer(dataHolder), isStale));
                    return;
                }
                GamesStatusUtils.zza(taskCompletionSource, statusCode);
                dataHolder.close();
                return;
            default:
                super.zzf(dataHolder);
                return;
        }
    }

    @Override
    public final void zzj(DataHolder dataHolder) {
        switch (this.resultType) {
            case 2:
                int statusCode = dataHolder.getStatusCode();
                boolean isStale;
                if (statusCode == 3) {
                    isStale = true;
                } else {
                    isStale = false;
                }
                TaskCompletionSource taskCompletionSource = this.taskSource;
                // Only the first leaderboard row is frozen and returned. Zero rows gives
                // AnnotatedData(null, isStale), and the buffer is closed on both the normal path
                // and the throwing path.
                if (statusCode == 0 || isStale) {
                    LeaderboardBuffer leaderboardBuffer = new LeaderboardBuffer(dataHolder);
                    Object obj = null;
                    try {
                        int count = leaderboardBuffer.getCount();
                        if (count > 0) {
                            obj = ((Leaderboard) leaderboardBuffer.get(0)).freeze();
                        }
                    } catch (Throwable th) {
                        // A failure to close is attached as suppressed, so the exception from
                        // reading the row is the one rethrown.
                        try {
                            leaderboardBuffer.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    leaderboardBuffer.close();
                    taskCompletionSource.setResult(new AnnotatedData(obj, isStale));
                    return;
                }
                GamesStatusUtils.zza(taskCompletionSource, statusCode);
                dataHolder.close();
                return;
            default:
                super.zzj(dataHolder);
                return;
        }
    }

    @Override
    public final void zzm(DataHolder dataHolder) {
        switch (this.resultType) {
            case 5:
                PlayerEntity freeze;
                int statusCode = dataHolder.getStatusCode();
                TaskCompletionSource taskCompletionSource = this.taskSource;
                // Codes other than 0 and 3 fail early. A code of 3 continues and completes with
                // the stale flag true.
                if (statusCode != 0 && statusCode != 3) {
                    GamesStatusUtils.zza(taskCompletionSource, statusCode);
                    dataHolder.close();
                    return;
                }

                PlayerBuffer playerBuffer = new PlayerBuffer(dataHolder);
                try {
                    if (playerBuffer.getCount() > 0) {
                        freeze = new PlayerEntity(playerBuffer.get(0));
                    } else {
                        freeze = null;
                    }
                } finally {
                    // release runs whether or not building the PlayerEntity throws. On the normal
                    // path it happens before setResult, and zero rows gives AnnotatedData(null,
                    // statusCode == 3).
                    playerBuffer.release();
                }
                taskCompletionSource.setResult(new AnnotatedData(freeze, statusCode == 3));
                return;
            default:
                super.zzm(dataHolder);
                return;
        }
    }

    @Override
    public final void zzv(int i, VideoCapabilities videoCapabilities) {
        switch (this.resultType) {
            case 4:
                TaskCompletionSource taskCompletionSource = this.taskSource;
                // The VideoCapabilities are passed through as given only on status 0. Any other
                // code goes to GamesStatusUtils.zza, and the capabilities are not used.
                if (i == 0) {
                    taskCompletionSource.setResult(videoCapabilities);
                    return;
                } else {
                    GamesStatusUtils.zza(taskCompletionSource, i);
                    return;
                }
            default:
                super.zzv(i, videoCapabilities);
                return;
        }
    }

}
