/*
 * Commit result whose Status comes from the DataHolder through DataHolderStatusResult. Its
 * metadata is a SnapshotMetadataEntity built from the first metadata row while a temporary
 * SnapshotMetadataBuffer is open; the buffer is released before the constructor returns.
 */
package app.games.result;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataEntity;
import com.google.android.gms.games.snapshot.Snapshots;

public final class CommitSnapshotResultImpl extends DataHolderStatusResult implements Snapshots.CommitSnapshotResult {
    public final SnapshotMetadataEntity metadata;

    public CommitSnapshotResultImpl(DataHolder dataHolder) {
        super(dataHolder);
        SnapshotMetadataBuffer snapshotMetadataBuffer = new SnapshotMetadataBuffer(dataHolder);
        try {
            // Only row 0 is used, and any later rows are ignored. A holder with zero rows leaves
            // metadata null, so getSnapshotMetadata returns null.
            if (snapshotMetadataBuffer.getCount() > 0) {
                this.metadata = new SnapshotMetadataEntity(snapshotMetadataBuffer.get(0));
            } else {
                this.metadata = null;
            }
        } finally {
            // Runs whether or not building the entity throws, so the buffer is released on every
            // path out of the constructor.
            snapshotMetadataBuffer.release();
        }
    }

    @Override
    public final SnapshotMetadata getSnapshotMetadata() {
        return this.metadata;
    }
}
