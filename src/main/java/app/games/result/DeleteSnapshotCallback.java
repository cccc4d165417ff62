/*
 * Passes the status code and string from zzr unchanged to a new DeleteSnapshotResultImpl. It
 * delivers that result to the wrapped holder.
 */
package app.games.result;

import com.google.android.gms.common.api.internal.BaseImplementation;

public final class DeleteSnapshotCallback extends ResultHolderCallback {
    public DeleteSnapshotCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzr(int i, String str) {
        deliverResult(new DeleteSnapshotResultImpl(i, str));
    }
}
