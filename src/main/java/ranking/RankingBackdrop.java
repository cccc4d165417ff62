package ranking;

import app.booster.BoardController;
import app.game.state.GameLevelHost;
import app.ui2.GameScreen;
import goal.GoalTable;

/**
 * Backdrop layer for the ranking screen, drawn at fixed scale with the board's touch handler.
 */
public final class RankingBackdrop extends GameScreen {

    public RankingBackdrop(GameLevelHost gameState) {
        super(gameState);
    }

    @Override
    public final float getScale() {
        return 1.0f;
    }

    @Override
    public final void createTouchHandler() {
        this.boardController = new BoardController(this.level);
    }

    /** The round is won once the player has collected the round's goal of triples. */
    @Override
    public final boolean isCompleted() {
        PkRankingData data = (PkRankingData) this.board;
        return data.collected.size() >= GoalTable.getGoal(data.starCount);
    }
}
