/*
 * Builds a CommitSnapshotResultImpl from each DataHolder that arrives through zzp. It delivers the
 * result to the holder given at construction, and that result reads its status and metadata from
 * the same DataHolder.
 */
package app.games.result;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;

public final class CommitSnapshotCallback extends ResultHolderCallback {
    public CommitSnapshotCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzp(DataHolder dataHolder) {
        deliverResult(new CommitSnapshotResultImpl(dataHolder));
    }
}
