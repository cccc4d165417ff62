/*
 * Cloud element that always reports itself locked through isLocked.
 */
package app.ui.grid;

import app.catalog.Tile;

public final class LockedCloudElement extends CloudElement {

    public LockedCloudElement(Tile tile) {
        super(tile);
    }

    @Override
    public final boolean isLocked() {
        return true;
    }

}
