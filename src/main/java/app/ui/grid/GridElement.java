/*
 * Base for elements that span several grid cells.
 */
package app.ui.grid;

import java.util.ArrayList;

import app.catalog.Tile;

//  多格元素块
public abstract class GridElement extends GridActor {

    /**
     * Holds GridPoint2 entries for each extra cell relative to the anchor.
     */
    public final ArrayList offsets = new ArrayList();       // 占位相对距离

    public GridElement(Tile tile) {
        super(tile);
    }

}
