/*
 * Delivers a SnapshotOpenResult to the wrapped holder for both zzq and zzs, passing the arguments
 * through in the order received.
 */
package app.games.result;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.drive.Contents;

public final class SnapshotHolderCallback extends ResultHolderCallback {
    public SnapshotHolderCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzq(DataHolder dataHolder, String str, Contents contents, Contents contents2, Contents contents3) {
        deliverResult(new SnapshotOpenResult(dataHolder, str, contents, contents2, contents3));
    }

    @Override
    public final void zzs(DataHolder dataHolder, Contents contents) {
        // zzs brings a single Contents, so the string and the second and third Contents are passed
        // as null.
        deliverResult(new SnapshotOpenResult(dataHolder, null, contents, null, null));
    }
}
