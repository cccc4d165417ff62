/*
 * Turns the raw status code and VideoCapabilities that arrive through zzv into a
 * CaptureCapabilitiesResultImpl. It delivers that result to the holder supplied at construction.
 */
package app.games.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.games.video.VideoCapabilities;

public final class CaptureCapabilitiesCallback extends ResultHolderCallback {
    public CaptureCapabilitiesCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzv(int i, VideoCapabilities videoCapabilities) {
        // The int goes straight into the Status constructor rather than through
        // GamesStatusCodes.zza.
        deliverResult(new CaptureCapabilitiesResultImpl(new Status(i), videoCapabilities));
    }
}
