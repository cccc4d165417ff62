/*
 * Game screen rules for escape levels: the level completes when the bonus reaches the target, the
 * speed is fixed at 1, and touches are handled by EscapeFlyTailState.
 */
package escape;

import app.game.state.GameLevelHost;

import app.ui2.GameScreen;

public final class EscapeState extends GameScreen {
    public EscapeState(GameLevelHost screen) {
        super(screen);
    }

    @Override
    public final boolean isCompleted() {
        // For example, bonusCount 30 completes at a bonus of 30 or more.
        return this.board.bonus >= this.board.levelData.bonusCount;
    }

    @Override
    public final float getSpeed() {
        return 1.0F;
    }

    @Override
    public final void createTouchHandler() {
        this.boardController = new EscapeFlyTailState(this.level);
    }
}
