/*
 * Leaderboard metadata result. The superclass derives the Status from the DataHolder, and the same
 * holder backs the LeaderboardBuffer that getLeaderboards returns. That buffer is created once in
 * the constructor and never closed here.
 */
package app.games.result;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class LeaderboardMetadataResultImpl extends DataHolderStatusResult implements Leaderboards.LeaderboardMetadataResult {
    public final LeaderboardBuffer leaderboards;

    public LeaderboardMetadataResultImpl(DataHolder dataHolder) {
        super(dataHolder);
        this.leaderboards = new LeaderboardBuffer(dataHolder);
    }

    @Override
    public final LeaderboardBuffer getLeaderboards() {
        return this.leaderboards;
    }
}
