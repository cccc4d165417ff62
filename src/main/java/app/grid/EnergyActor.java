package app.grid;

import app.catalog.Tile;
import app.ui.grid.CloudElement;

/** An energy element: a tap turns it into flying coins. */
public final class EnergyActor extends CloudElement {
    public EnergyActor(Tile tile) {
        super(tile);
    }

    @Override
    public final boolean canMerge() {
        // Always true, whatever the element's state.
        return true;
    }
}
