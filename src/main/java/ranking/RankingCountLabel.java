/*
 * Group that shows PK collection progress as "collected/goal" in the views' coverTile label, with
 * the goal taken from GoalTable for the data's star count. views must be set before
 * refreshCountLabel is called.
 */
package ranking;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import goal.GoalTable;
import app.game.state.CompletionListener;
import app.game.state.GameLevelHost;
import app.ui3.PkTopViews;

public final class RankingCountLabel extends Group implements CompletionListener {

    public final PkRankingData data;

    public PkTopViews views;

    public final GameLevelHost level;

    public RankingCountLabel(GameLevelHost level) {
        this.level = level;
        this.data = (PkRankingData) level.getGameData();
    }

    public final void refreshCountLabel() {
        PkRankingData rankingData = this.data;
        int size = rankingData.collected.size();
        ((Label) this.views.coverTile).setText(new StringBuilder().append(size).append("/").append(GoalTable.getGoal(rankingData.starCount)).toString());
    }

    @Override
    public final void onComplete() {
    }
}
