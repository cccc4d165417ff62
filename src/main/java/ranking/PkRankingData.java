package ranking;

import cn.lorrolix.restful.entity.UserRankingInfo;

import cn.lorrolix.triple.entity.LevelData;

import app.player.NumberFormat;
import app.player.PlayerProfile;
import rank.Ranker;
import restful.RestfulServices;
import restful.ResultCallback;
import app.game.state.GameBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * Board data for a PK round; groupCount is a third of the level's lockCount, rounded down.
 */
public final class PkRankingData extends GameBoard {
    public int starCount;

    public List<Integer> rankingIds;

    public List<Ranker> rankers;

    public final ArrayList collected = new ArrayList();

    public final int groupCount;

    public PkRankingData(LevelData level) {
        super(level);
        // Integer division: a lockCount of 10 gives 3 groups, and below 3 gives 0.
        this.groupCount = level.lockCount / 3;
    }

    @Override
    public final void loadTopRanking() {
        this.user = PlayerProfile.getInstance().playerData;
        // Skips the request when the user id is not valid, leaving rankingInfo unchanged.
        if (NumberFormat.isValid(this.user.userId.get())) {
            // Only a registered user with status 1 is reported as active to the neighbour query.
            boolean activeUser = this.user.isRegistered() && this.user.status.get() == 1;
            // Asks for up to 50 neighbouring users; the result arrives later through the callback.
            RestfulServices.userService.getTopNeighborUsersByPKScore(this.user.userId.get(), 50, activeUser, new ResultCallback() {
                @Override
                public final void callback(ResultCallback.CallbackData result) {
                    // A failed request keeps the previous rankingInfo.
                    if (result.success) {
                        PkRankingData.this.rankingInfo = (UserRankingInfo) result.data;
                    }
                }
            });
        }
    }
}
