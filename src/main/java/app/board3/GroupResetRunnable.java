/*
 * When run, empties a TileGroup's items, then makes its Cubicle touchable again and calls
 * updateName on it.
 */
package app.board3;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.cubicle.Cubicle;

public final class GroupResetRunnable implements Runnable {
    public final TileGroup owner;

    public GroupResetRunnable(TileGroup tileGroup) {
        this.owner = tileGroup;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.items.clear();
        Cubicle cubicle = this.owner.group;
        // Touch is re-enabled only after the items are cleared, so input resumes on an empty
        // group.
        cubicle.setTouchable(Touchable.enabled);
        cubicle.updateName();
    }
}
