/*
 * Converts a data holder from either of two callback hooks into a OncePackPurchaseCallback result
 * and passes it to the result holder through the inherited deliverResult.
 */
package app.games.result;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.data.DataHolder;

public final class DataHolderResultCallback extends ResultHolderCallback {

    public DataHolderResultCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzg(DataHolder dataHolder) {
        OncePackPurchaseCallback packPurchaseResponse = new OncePackPurchaseCallback(dataHolder);
        deliverResult(packPurchaseResponse);
    }

    /**
     * Same wrapping as zzg, so both hooks produce the same result type from whatever rows the
     * holder carries.
     */
    @Override
    public final void zzm(DataHolder dataHolder) {
        OncePackPurchaseCallback packPurchaseResponse = new OncePackPurchaseCallback(dataHolder);
        deliverResult(packPurchaseResponse);
    }
}
