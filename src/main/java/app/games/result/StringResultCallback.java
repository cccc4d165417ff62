/*
 * Packs the status code and string from the zzb hook into an UpdateAchievementResultImpl and
 * delivers it to the result holder, whatever the status value.
 */
package app.games.result;

import com.google.android.gms.common.api.internal.BaseImplementation;

public final class StringResultCallback extends ResultHolderCallback {

    public StringResultCallback(BaseImplementation.ResultHolder resultHolder) {
        super(resultHolder);
    }

    @Override
    public final void zzb(int statusCode, String data) {
        UpdateAchievementResultImpl updateAchievementResultImpl = new UpdateAchievementResultImpl(statusCode,
                data);
        deliverResult(updateAchievementResultImpl);
    }
}
