/*
 * Stores in each cubicle of the game board's matched list an offset in maxSlots, equal to its
 * level minus the lowest level among them. StageHolder only wraps a single Cubicle.
 */
package app.booster;

import java.util.ArrayList;
import java.util.HashMap;

import app.cubicle.Cubicle;
import app.game.state.GameBoard;
import app.game.state.GameLevelHost;

public final class RowOffsetCalculator {
    public final GameLevelHost screen;
    public final GameBoard state;

    public RowOffsetCalculator(GameLevelHost screen) {
        this.screen = screen;
        state = screen.getGameData();
    }

    /**
     * Stores in each cubicle of {@code matched} its level minus the lowest
     * level among them; every level is currently 0.
     */
    public final void computeOffsets() {
        HashMap<Cubicle, Integer> staircase = new HashMap<>();
        int minLevel = Integer.MAX_VALUE;
        for (Cubicle cell : (ArrayList<Cubicle>) state.matched) {
            Integer level = 0;
            // A non-empty list brings minLevel down to 0, so every maxSlots becomes 0; an empty
            // list writes nothing.
            if (level < minLevel) minLevel = level;
            staircase.put(cell, level);
        }
        for (Cubicle cell : (ArrayList<Cubicle>) state.matched) {
            // The unboxing here cannot fail, because every cubicle read was put into the map by
            // the loop above.
            cell.maxSlots = (staircase.get(cell) - minLevel);
        }
    }

    public static final class StageHolder {
        public final Cubicle stage;

        public StageHolder(Cubicle stage) {
            this.stage = stage;
        }
    }
}
