package ranking;

import layer.BaseLayer;
import pk.PkTouchHandler;
import app.game.state.GameLevelHost;

/**
 * Backdrop layer for the ranking screen, drawn at fixed scale with the PK touch handler.
 */
public final class RankingBackdrop extends BaseLayer {

    public RankingBackdrop(GameLevelHost gameState) {
        super(gameState);
    }

    @Override
    public final float getScale() {
        return 1.0f;
    }

    @Override
    public final void createTouchHandler() {
        this.touchHandler = new PkTouchHandler(this.level);
    }
}
