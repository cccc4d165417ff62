/*
 * Holds the Status and CaptureState built by a callback. Both are fixed at construction, and
 * getStatus and getCaptureState return them unchanged; no value is checked or derived here.
 */
package app.games.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.video.CaptureState;
import com.google.android.gms.games.video.Videos;

public final class CaptureStateResultImpl implements Videos.CaptureStateResult {
    public final CaptureState captureState;
    public final Status status;

    public CaptureStateResultImpl(Status status, CaptureState captureState) {
        this.status = status;
        this.captureState = captureState;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final CaptureState getCaptureState() {
        return this.captureState;
    }
}
