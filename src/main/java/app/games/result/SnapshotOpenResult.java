/*
 * Builds a snapshot-open result from the metadata rows in a data holder plus three Contents
 * objects. The row count decides the shape of the result. With zero rows both snapshots are null.
 * With one row there is a single snapshot, and the status must not be 4004. With two or more rows
 * the first row is paired with the open contents and the second with the conflict contents. Rows
 * beyond the second are ignored. The metadata is copied into entities so the buffer can be
 * released in finally, and the conflict id and resolution contents are set whatever the row count.
 */
package app.games.result;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Asserts;
import com.google.android.gms.drive.Contents;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotContentsEntity;
import com.google.android.gms.games.snapshot.SnapshotEntity;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.snapshot.Snapshots;

public final class SnapshotOpenResult extends DataHolderStatusResult implements Snapshots.OpenSnapshotResult {
    public final SnapshotEntity snapshot;
    public final SnapshotEntity conflictingSnapshot;
    public final String conflictId;
    public final SnapshotContentsEntity resolutionContents;

    public SnapshotOpenResult(DataHolder dataHolder, String str, Contents openSnapShotContents, Contents conflict,
        Contents snapShotResult) {
        super(dataHolder);
        SnapshotMetadataBuffer buffer = new SnapshotMetadataBuffer(dataHolder);
        try {
            if (buffer.getCount() == 0) {
                snapshot = null;
                conflictingSnapshot = null;
            } else if (buffer.getCount() == 1) {
                // A single row with status 4004 fails this state check, so that combination throws
                // before any field is assigned.
                Asserts.checkState(dataHolder.getStatusCode() != 4004);

                snapshot = new SnapshotEntity(new SnapshotMetadataEntity(buffer.get(0)),
                    new SnapshotContentsEntity(openSnapShotContents));
                conflictingSnapshot = null;
            } else {
                snapshot = new SnapshotEntity(new SnapshotMetadataEntity(buffer.get(0)),
                    new SnapshotContentsEntity(openSnapShotContents));
                conflictingSnapshot = new SnapshotEntity(new SnapshotMetadataEntity(buffer.get(1)),
                    new SnapshotContentsEntity(conflict));
            }
        } finally {
            buffer.release();
        }
        conflictId = str;
        resolutionContents = new SnapshotContentsEntity(snapShotResult);
    }

    @Override
    public final String getConflictId() {
        return conflictId;
    }

    @Override
    public final Snapshot getConflictingSnapshot() {
        return conflictingSnapshot;
    }

    @Override
    public final SnapshotContents getResolutionSnapshotContents() {
        return resolutionContents;
    }

    @Override
    public final Snapshot getSnapshot() {
        return snapshot;
    }
}
