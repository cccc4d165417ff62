/*
 * Achievement update result holding a Status mapped from the raw code by GamesStatusCodes.zza,
 * plus the achievement id string stored as given. Both are fixed at construction and returned
 * unchanged by getStatus and getAchievementId.
 */
package app.games.result;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievements;

public final class UpdateAchievementResultImpl implements Achievements.UpdateAchievementResult {
    public final Status status;

    public final String achievementId;

    public UpdateAchievementResultImpl(int i, String str) {
        this.status = GamesStatusCodes.zza(i);
        this.achievementId = str;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }

    @Override
    public final String getAchievementId() {
        return this.achievementId;
    }
}
