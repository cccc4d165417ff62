/*
 * Base for results backed by a DataHolder. The holder's integer status code is turned into a
 * Status by GamesStatusCodes.zza and passed, together with the holder, to DataHolderResult.
 */
package app.games.result;

import com.google.android.gms.common.api.internal.DataHolderResult;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.GamesStatusCodes;

public class DataHolderStatusResult extends DataHolderResult {
    public DataHolderStatusResult(DataHolder dataHolder) {
        super(dataHolder, GamesStatusCodes.zza(dataHolder.getStatusCode()));
    }
}
