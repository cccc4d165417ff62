/*
 * Answers the no-argument zzo hook by delivering the status GamesStatusCodes.zza builds for code
 * 0, whatever triggered the call.
 */
package app.games.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.games.GamesStatusCodes;

public final class StatusOnlyCallback extends ResultHolderCallback {

    public StatusOnlyCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzo() {
        Status status = GamesStatusCodes.zza(0);
        deliverResult(status);
    }
}
