/*
 * Result pairing a Status with an availability flag. Both are set once by the constructor and
 * returned unchanged by getStatus and isAvailable, with no checks on either value.
 */
package app.games.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.video.Videos;

public final class CaptureAvailableResultImpl implements Videos.CaptureAvailableResult {
    public final boolean available;
    public final Status status;

    public CaptureAvailableResultImpl(Status status, boolean available) {
        this.status = status;
        this.available = available;
    }

    @Override
    public final boolean isAvailable() {
        return this.available;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
