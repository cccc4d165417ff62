/*
 * Wraps each DataHolder from zzl in a LeaderboardsBufferResult and delivers it to the holder given
 * at construction. The DataHolder is not closed here.
 */
package app.games.result;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;

public final class LeaderboardsBufferCallback extends ResultHolderCallback {
    public LeaderboardsBufferCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzl(DataHolder dataHolder) {
        deliverResult(new LeaderboardsBufferResult(dataHolder));
    }
}
