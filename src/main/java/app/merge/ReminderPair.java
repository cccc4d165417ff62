package app.merge;

import app.ui.grid.GridActor;
import app.ui.grid.TargetTile;

/**
 * The hint: an element and the empty target cell that wants it.
 */
public final class ReminderPair {
    /**
     * first is the element to move; second is the empty cell it fits.
     */
    public final GridActor first;
    public final TargetTile second;

    public ReminderPair(GridActor first, TargetTile second) {
        this.first = first;
        this.second = second;
    }
}
