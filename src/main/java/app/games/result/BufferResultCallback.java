/*
 * Wraps each DataHolder that arrives through zzt in a RemoveAdsPurchaseCallback. It passes that to
 * deliverResult, which sets it on the holder given at construction.
 */
package app.games.result;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;

public final class BufferResultCallback extends ResultHolderCallback {
    public BufferResultCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzt(DataHolder dataHolder) {
        deliverResult(new RemoveAdsPurchaseCallback(dataHolder));
    }
}
