/*
 * Snapshot delete result holding a Status mapped from the raw code by GamesStatusCodes.zza, plus
 * the snapshot id string stored as given. Both are fixed at construction and returned by the two
 * getters.
 */
package app.games.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshots;

public final class DeleteSnapshotResultImpl implements Snapshots.DeleteSnapshotResult {
    public final Status status;

    public final String snapshotId;

    public DeleteSnapshotResultImpl(int i, String str) {
        this.status = GamesStatusCodes.zza(i);
        this.snapshotId = str;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final String getSnapshotId() {
        return this.snapshotId;
    }
}
