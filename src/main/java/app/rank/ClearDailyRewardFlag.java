/*
 * Saves need_reward_daily as false; DailyChallengePage uses this as the reward dialog's close
 * callback.
 */
package app.rank;

import app.player.PlayerProfile;

public final class ClearDailyRewardFlag implements Runnable {
    @Override
    public final void run() {
        PlayerProfile.getInstance().saveBoolean("need_reward_daily", false, true);
    }
}
