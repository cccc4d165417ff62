/*
 * Receives two DataHolders through zzi. It delivers them together, in the order received, as one
 * DoubleBufferResult to the holder supplied at construction.
 */
package app.games.result;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;

public final class DoubleBufferCallback extends ResultHolderCallback {
    public DoubleBufferCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzi(DataHolder dataHolder, DataHolder dataHolder2) {
        deliverResult(new DoubleBufferResult(dataHolder, dataHolder2));
    }
}
