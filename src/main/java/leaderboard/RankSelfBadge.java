package leaderboard;

import app.player.PlayerProfile;

/**
 * The player's own badge: the levels of the running win streak.
 */
public final class RankSelfBadge extends RankBadge {
    public RankSelfBadge() {
        super("rankSelfBadge");
    }

    @Override
    public void updateLabel() {
        // Read from the player's data on each call, so it always shows the current streak.
        countLabel.setText(String.valueOf(PlayerProfile.getInstance().playerData.winStreakLevels.get()));
    }
}
