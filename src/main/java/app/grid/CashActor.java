package app.grid;

import app.catalog.Tile;
import app.ui.grid.CloudElement;

/** A cash element: a tap collects its coins. */
public final class CashActor extends CloudElement {
    public CashActor(Tile tile) {
        super(tile);
    }

    @Override
    public final boolean canMerge() {
        // Always true, whatever the element's state.
        return true;
    }
}
