/*
 * Wraps the DataHolder from zzf in a DataBufferResult and delivers it to the holder given at
 * construction. The holder is not closed here.
 */
package app.games.result;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;

public final class EventsBufferCallback extends ResultHolderCallback {
    public EventsBufferCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzf(DataHolder dataHolder) {
        deliverResult(new DataBufferResult(dataHolder));
    }
}
