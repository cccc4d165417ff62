package app.board2;

import com.badlogic.gdx.math.Vector2;

import merge.level.MergeLevelData;

/**
 * Cell positions of the merge board: diamond cells 160x90; a higher y lies further back, a higher
 * x further front.
 */
public final class LayoutUtils {
    public static final float CELL_WIDTH = 160f;
    public static final float CELL_HEIGHT = 90f;

    public static Vector2 sizeOf(MergeLevelData grid) {
        // A 3 by 4 board is (3 + 4) × 80 = 560 wide and (3 + 4) × 45 = 315 high.
        return new Vector2((grid.sizeX + grid.sizeY) * CELL_WIDTH / 2, (grid.sizeX + grid.sizeY) * CELL_HEIGHT / 2);
    }

    public static Vector2 toPosition(MergeLevelData grid, int x, int y) {
        // With sizeX 3: cell (0, 0) lies at (0, 90) and cell (2, 0) at (160, 0).
        return new Vector2((x + y) * CELL_WIDTH / 2, (y - x + grid.sizeX - 1) * CELL_HEIGHT / 2);
    }
}
