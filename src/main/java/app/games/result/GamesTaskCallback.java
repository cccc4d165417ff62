/*
 * Completes a TaskCompletionSource from Games service callbacks, with the int given at
 * construction choosing which one hook does the work. When the type does not match, each
 * overridden hook defers to the superclass. A handled hook reads a status code and sets a result
 * on success. On any other status it passes the source and code to GamesStatusUtils.zza. Status 0
 * is success, and several hooks also accept 3 and record it as the boolean of an AnnotatedData.
 * Hooks that copy the first row into an entity close their buffer before completing, while the
 * snapshot-list hook hands its open buffer to the task.
 */
package app.games.result;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Game;
import com.google.android.gms.games.GameBuffer;
import com.google.android.gms.games.GameEntity;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.leaderboard.ScoreSubmissionData;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.stats.PlayerStats;
import com.google.android.gms.games.stats.PlayerStatsBuffer;
import com.google.android.gms.games.stats.PlayerStatsEntity;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GamesTaskCallback extends zza {
    public final TaskCompletionSource taskSource;
    /**
     * Maps type to hook: 0 zzb, 1 zzp, 2 zzh, 3 zzt, 4 zzl, 5 zzn.
     */
    public final int resultType;

    public GamesTaskCallback(TaskCompletionSource taskSource, int type) {
        super();
        this.resultType = type;
        this.taskSource = taskSource;
    }

    @Override
    public final void zzb(int statusCode, String data) {
        // The string argument is ignored for type 0; only the status decides the outcome.
        switch (resultType) {
        case 0: {
            STATUS_LOGIC(statusCode, taskSource);
            break;
        }
        default:
            super.zzb(statusCode, data);
            break;
        }
    }

    @Override
    public final void zzh(DataHolder dataHolder) {
        switch (resultType) {
        case 2: {
            int statusCode = dataHolder.getStatusCode();
            // Status 3 is still a success but sets the AnnotatedData flag, so status 3 yields flag
            // true with the game, and status 0 yields false.
            if ((statusCode == 0) || (statusCode == 3)) {
                boolean flag = 3 == statusCode;
                GameBuffer buffer = new GameBuffer(dataHolder);
                GameEntity entity;
                try {
                    // Only the first row is used, and an empty buffer completes the task with a
                    // null entity inside the AnnotatedData rather than failing it.
                    if (buffer.getCount() > 0) {
                        Game game = buffer.get(0);
                        // The row is copied into a GameEntity because the buffer it reads from is
                        // closed before the result is set.
                        entity = new GameEntity(game);
                    } else {
                        entity = null;
                    }
                } catch (Throwable throwable) {
                    try {
                        buffer.close();
                    } catch (Throwable other) {
                        try {
                            // Attaches the close failure as a suppressed exception through
                            // reflection, and any reflection failure is swallowed so the original
                            // throwable is still the one thrown.
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(throwable, other);
                        } catch (Exception e) {
                        }
                    }
                    throw throwable;
                }
                buffer.close();
                TaskCompletionSource<AnnotatedData<Game>> taskSource1 = (TaskCompletionSource<AnnotatedData<Game>>) this.taskSource;
                AnnotatedData<Game> annotatedData = new AnnotatedData<Game>(entity, flag);
                taskSource1.setResult(annotatedData);
            } else {
                TaskCompletionSource taskSource2 = this.taskSource;
                // No buffer was created on this path, so the holder itself is closed after the
                // task is failed.
                GamesStatusUtils.zza(taskSource2, statusCode);
                dataHolder.close();
            }
            break;
        }
        default:
            super.zzh(dataHolder);
            break;
        }
    }

    @Override
    public final void zzn(DataHolder dataHolder) {
        switch (resultType) {
        case 5: {
            int statusCode = dataHolder.getStatusCode();
            // Score submission accepts 0 or 5 instead of 3, and the result is built before the
            // holder is closed in finally, which also runs if the constructor throws.
            if ((statusCode == 0) || (statusCode == 5)) {
                try {
                    TaskCompletionSource taskSource = this.taskSource;
                    taskSource.setResult(new ScoreSubmissionData(dataHolder));
                } finally {
                    dataHolder.close();
                }
            } else {
                TaskCompletionSource taskSource = this.taskSource;
                GamesStatusUtils.zza(taskSource, statusCode);
                dataHolder.close();
            }
            break;
        }
        default:
            super.zzn(dataHolder);
            break;
        }
    }

    @Override
    public final void zzp(DataHolder dataHolder) {
        switch (resultType) {
        case 1: {
            STATUS_LOGIC(dataHolder, taskSource);
            break;
        }
        default:
            super.zzp(dataHolder);
            break;
        }
    }

    @Override
    public final void zzt(DataHolder dataHolder) {
        switch (resultType) {
        case 3: {
            int statusCode = dataHolder.getStatusCode();
            // Unlike the single-entity hooks, the holder is not closed on success, because the
            // SnapshotMetadataBuffer over it goes to the task still open and releasing it is left
            // to whoever receives it.
            boolean flag = (statusCode == 3);
            if ((statusCode == 0) || flag) {
                TaskCompletionSource taskSource = this.taskSource;
                AnnotatedData<SnapshotMetadataBuffer> annotatedData = new AnnotatedData<SnapshotMetadataBuffer>(
                        new SnapshotMetadataBuffer(dataHolder), flag);
                taskSource.setResult(annotatedData);
            } else {
                TaskCompletionSource taskSource = this.taskSource;
                GamesStatusUtils.zza(taskSource, statusCode);
                dataHolder.close();
            }
            break;
        }
        default:
            super.zzt(dataHolder);
            break;
        }
    }

    @Override
    public final void zzl(DataHolder dataHolder) {
        switch (resultType) {
        case 4: {
            int statusCode = dataHolder.getStatusCode();
            // Same flow as zzh, applied to player stats: first row copied, buffer closed, status 3
            // flagged.
            if ((statusCode == 0) || (statusCode == 3)) {
                boolean flag = statusCode == 3;
                PlayerStatsBuffer buffer = new PlayerStatsBuffer(dataHolder);
                PlayerStatsEntity entity;
                try {
                    if (buffer.getCount() > 0) {
                        PlayerStats stats = buffer.get(0);
                        entity = new PlayerStatsEntity(stats);
                    } else {
                        entity = null;
                    }
                } catch (Throwable throwable) {
                    try {
                        buffer.close();
                    } catch (Throwable other) {
                        try {
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class)
                                    .invoke(throwable, other);
                        } catch (Exception e) {
                        }
                    }
                    throw throwable;
                }
                buffer.close();
                TaskCompletionSource taskSource2 = taskSource;
                AnnotatedData<PlayerStats> annotatedData2 = new AnnotatedData<PlayerStats>(entity, flag);
                taskSource2.setResult(annotatedData2);
            } else {
                TaskCompletionSource taskSource = this.taskSource;
                GamesStatusUtils.zza(taskSource, statusCode);
                dataHolder.close();
            }
            break;
        }
        default:
            super.zzl(dataHolder);
            break;
        }
    }

    /**
     * Status 0 and 3003 both succeed, and the Boolean records which one arrived, so 3003 gives
     * true and 0 gives false.
     */
    private void STATUS_LOGIC(int statusCode, TaskCompletionSource taskSource) {
        if (statusCode == 0 || statusCode == 3003) {
            taskSource.setResult(Boolean.valueOf(statusCode == 3003));
        } else {
            GamesStatusUtils.zza(taskSource, statusCode);
        }
    }

    /**
     * Only status 0 succeeds here, with no status-3 case. The result is a bare
     * SnapshotMetadataEntity, or null for an empty buffer, rather than an AnnotatedData.
     */
    private void STATUS_LOGIC(DataHolder dataHolder, TaskCompletionSource taskSource) {
        int statusCode = dataHolder.getStatusCode();
        if (statusCode == 0) {
            SnapshotMetadataBuffer buffer;
            SnapshotMetadataEntity entity;
            buffer = new SnapshotMetadataBuffer(dataHolder);
            try {
                if (buffer.getCount() > 0) {
                    SnapshotMetadata metadata = buffer.get(0);
                    entity = new SnapshotMetadataEntity(metadata);
                } else {
                    entity = null;
                }
            } catch (Throwable throwable) {
                try {
                    buffer.close();
                } catch (Throwable other) {
                    try {
                        Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(throwable, other);
                    } catch (Exception e) {

                    }
                }
                throw throwable;
            }
            buffer.close();
            taskSource.setResult(entity);
        } else {
            GamesStatusUtils.zza(taskSource, statusCode);
            dataHolder.close();
        }
    }
}
