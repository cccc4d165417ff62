/*
 * Receives a status code and a Bundle through zze and decodes the Bundle with CaptureState.zza. It
 * delivers both values, as a CaptureStateResultImpl, to the wrapped holder.
 */
package app.games.result;

import android.os.Bundle;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.games.video.CaptureState;

public final class CaptureStateCallback extends ResultHolderCallback {
    public CaptureStateCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zze(int i, Bundle bundle) {
        // The Bundle is decoded whatever the status code is.
        deliverResult(new CaptureStateResultImpl(new Status(i), CaptureState.zza(bundle)));
    }
}
