/*
 * Completes a task for a snapshot open in one of two shapes. zzs builds a SnapshotEntity from the
 * first metadata row and the given Contents. Depending on the status code, it then sets that
 * entity as data, fails the task with a content-unavailable exception, or passes the code to
 * GamesStatusUtils.zza. zzq builds two SnapshotEntity values from the first two metadata rows. It
 * reports them as a SnapshotConflict together with the string and the third Contents, or completes
 * the task with null when its inputs fall short. Each call completes the task once.
 */
package app.games.result;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.GamesStatusUtils;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.internal.zza;
import com.google.android.gms.games.internal.zzbu;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SnapshotOpenCallback extends zza {
    public final TaskCompletionSource taskSource;

    public SnapshotOpenCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void zzs(DataHolder dataHolder, Contents contents) {
        // The status is read first. The entity is then built for every status, so that the 4002
        // branch can attach its metadata.
        int statusCode = dataHolder.getStatusCode();
        SnapshotMetadataBuffer snapshotMetadataBuffer = new SnapshotMetadataBuffer(dataHolder);
        SnapshotEntity snapshotEntity;
        try {
            // Zero rows leaves snapshotEntity null. With status 0 the task then completes with
            // DataOrConflict holding null data and no conflict.
            if (snapshotMetadataBuffer.getCount() > 0) {
                snapshotEntity = new SnapshotEntity(new SnapshotMetadataEntity(snapshotMetadataBuffer.get(0)), new SnapshotContentsEntity(contents));
            } else {
                snapshotEntity = null;
            }
        } catch (Throwable th) {
            // If building the entity throws, both throwables are handed to zzbu.zza after the
            // close attempt, and then the original is rethrown.
            try {
                snapshotMetadataBuffer.close();
            } catch (Throwable th2) {
                zzbu.zza(th, th2);
            }
            throw th;
        }
        snapshotMetadataBuffer.close();
        TaskCompletionSource taskCompletionSource = this.taskSource;
        // Status 0 is the only code that completes the task with data.
        if (statusCode == 0) {
            taskCompletionSource.setResult(new SnapshotsClient.DataOrConflict<>(snapshotEntity, null));
            return;
        } else if (statusCode == 4002) {
            if (snapshotEntity == null || snapshotEntity.getMetadata() == null) {
                statusCode = 4002;
            } else {
                taskCompletionSource.setException(new SnapshotsClient.SnapshotContentUnavailableApiException(GamesStatusCodes.zza(4002), snapshotEntity.getMetadata()));
                return;
            }
        }
        // Reached for every status other than 0, and for 4002 when no metadata row was found.
        GamesStatusUtils.zza(taskCompletionSource, statusCode);
    }

    @Override
    public final void zzq(DataHolder dataHolder, String str, Contents contents, Contents contents2, Contents contents3) {
        // No status code is checked in this method; the outcome depends only on the row count and
        // on str and contents3 being non-null.
        SnapshotMetadataBuffer snapshotMetadataBuffer = new SnapshotMetadataBuffer(dataHolder);
        TaskCompletionSource taskCompletionSource;
        SnapshotEntity snapshotEntity;
        SnapshotEntity snapshotEntity2;
        try {
            int count = snapshotMetadataBuffer.getCount();
            taskCompletionSource = this.taskSource;
            // Fewer than two rows, a null str or a null contents3 completes the task with null
            // inside the try. For example, one metadata row gives setResult(null). contents and
            // contents2 are not part of this check.
            if (count < 2 || str == null || contents3 == null) {
                taskCompletionSource.setResult(null);
                snapshotEntity = null;
                snapshotEntity2 = null;
            } else {
                // Row 0 pairs with contents and row 1 with contents2; any rows after the second
                // are ignored.
                snapshotEntity = new SnapshotEntity(new SnapshotMetadataEntity(snapshotMetadataBuffer.get(0)), new SnapshotContentsEntity(contents));
                snapshotEntity2 = new SnapshotEntity(new SnapshotMetadataEntity(snapshotMetadataBuffer.get(1)), new SnapshotContentsEntity(contents2));
            }
        } catch (Throwable th) {
            try {
                snapshotMetadataBuffer.close();
            } catch (Throwable th2) {
                zzbu.zza(th, th2);
            }
            throw th;
        }
        snapshotMetadataBuffer.close();
        // No conflict: the result was already set to null above
        if (snapshotEntity == null) {
            return;
        }
        // str is placed between the two snapshots, and contents3 gets its own
        // SnapshotContentsEntity as the fourth argument.
        SnapshotsClient.SnapshotConflict snapshotConflict = new SnapshotsClient.SnapshotConflict(snapshotEntity, str, snapshotEntity2, new SnapshotContentsEntity(contents3));
        taskCompletionSource.setResult(new SnapshotsClient.DataOrConflict<>(null, snapshotConflict));
    }
}
