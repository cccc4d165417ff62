package escape;

import app.game.state.GameLevelHost;

import layer.BaseLayer;

public final class EscapeState extends BaseLayer {
    public EscapeState(GameLevelHost screen) {
        super(screen);
    }

    @Override
    public final boolean isComplete() {
        // The level is complete once collected bonus reaches or passes escapeDistance; a distance
        // of 0 or less completes at once.
        return this.board.bonus >= this.board.levelData.escapeDistance;
    }

    @Override
    public final float getSpeed() {
        return 1.0F;
    }

    @Override
    public final void createState() {
        // Escape levels use the fly-tail controller so selections feed the escape distance.
        this.controller = new EscapeFlyTailState(this.host);
    }
}
