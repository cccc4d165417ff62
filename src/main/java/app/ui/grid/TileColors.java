package app.ui.grid;

import com.badlogic.gdx.graphics.Color;

/**
 * The two tints of the board's checkerboard ground.
 */
public final class TileColors {
    public static final Color lightColor = new Color(1f, 1f, 1f, 1f);
    /**
     * A grey at 85% of white; both tints are opaque.
     */
    public static final Color darkColor = new Color(0.85f, 0.85f, 0.85f, 1f);
}
