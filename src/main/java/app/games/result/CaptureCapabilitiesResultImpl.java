/*
 * Carries a Status and the VideoCapabilities reported with it. Both are set once by the
 * constructor and returned as given by getStatus and getCapabilities. Nothing is checked, so a
 * null passed in comes back as null.
 */
package app.games.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.video.VideoCapabilities;
import com.google.android.gms.games.video.Videos;

public final class CaptureCapabilitiesResultImpl implements Videos.CaptureCapabilitiesResult {
    public final VideoCapabilities capabilities;
    public final Status status;

    public CaptureCapabilitiesResultImpl(Status status, VideoCapabilities videoCapabilities) {
        this.status = status;
        this.capabilities = videoCapabilities;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final VideoCapabilities getCapabilities() {
        return this.capabilities;
    }
}
