package app.ui.grid;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import app.board2.LayoutUtils;
import app.catalog.Tile;
import app.merge.Covering;
import app.merge.LockState;
import app.merge.MergeContext;
import app.merge.MergeRoom;

/**
 * An element on the merge board: its tile type, its cell and its cloud (covering) or lock.
 */
public abstract class GridActor extends Group {
    public final Tile tile;
    public int gridX;
    public int gridY;
    /** A cloud over the element: it cannot be moved until a merge next to it releases it. */
    public Covering covering;
    public LockState lock;
    /** Set while the element is on its way to a target cell; such an element does not merge. */
    public Runnable pendingAction;
    /** Set on an element the hint arrow points at; it sorts first as a merge partner. */
    public Object marker;
    public MergeContext screen;
    public MergeRoom room;

    public GridActor(Tile tile) {
        this.tile = tile;
    }

    public final void setGridPosition(int x, int y) {
        // Sets only the cell numbers, with no movement. placeAt also moves the actor.
        gridX = x;
        gridY = y;
    }

    /**
     * Puts the element on cell (x, y) and moves it there.
     */
    public final void placeAt(int x, int y) {
        // The cell changes at once, while the actor reaches it only after 0.1 s. Board logic
        // should read gridX and gridY, not the actor's x and y.
        setGridPosition(x, y);
        Vector2 position = LayoutUtils.toPosition(room.levelData, x, y);
        addAction(Actions.moveTo(position.x, position.y, 0.1f));
    }

    /**
     * Takes the element off the board and out of the room's element list.
     */
    public final void removeFromBoard() {
        // Both steps are needed: remove() detaches only from the scene graph, and the room's
        // element list is separate.
        remove();
        room.elements.remove(this);
    }

    /** A merge happened on a neighbouring cell. */
    public void onReleased() {
    }

    public void updateVisuals() {
    }

    public boolean isLocked() {
        // Locked exactly while a lock is set.
        return lock != null;
    }

    /** Collectable elements (app.grid's CashActor and EnergyActor) answer true when tapped. */
    public boolean canMerge() {
        return false;
    }

    public void animate() {
        // The cloud is cleared before the redraw, so updateVisuals draws the element uncovered.
        covering = null;
        updateVisuals();
    }
}
