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

    /** The PK score the end of the game gives: by the round the player is out in, or as champion. */
    public int rewardScore;

    public PkRankingData(LevelData level) {
        super(level);
        // Integer division: a lockCount of 10 gives 3 groups, and below 3 gives 0.
        this.groupCount = level.lockCount / 3;
    }

    @Override
    public final void loadTopRanking() {
        this.userSession = PlayerProfile.getInstance().playerData;
        // Skips the request when the user id is not valid, leaving ranking unchanged.
        if (NumberFormat.isValid(this.userSession.id.get())) {
            // Only a signed-in user is reported as active to the neighbour query.
            boolean activeUser = this.userSession.isLoggedIn();
            // Asks for up to 50 users ranked by PK score around the player, whose place the rank
            // route finds by the player's id; the result arrives later through the callback.
            RestfulServices.userService.getTopNeighborUsersByPKScore(this.userSession.id.get(), 50, activeUser, new ResultCallback() {
                @Override
                public final void callback(ResultCallback.CallbackData result) {
                    // A failed request keeps the previous ranking.
                    if (result.success) {
                        PkRankingData.this.ranking = (UserRankingInfo) result.data;
                    }
                }
            });
        }
    }
}
