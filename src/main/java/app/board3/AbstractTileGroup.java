/*
 * Base holder that pairs a Cubicle with an item list that starts empty.
 */
package app.board3;

import java.util.ArrayList;

import app.cubicle.Cubicle;

public abstract class AbstractTileGroup {
    public final ArrayList items;
    public final Cubicle group;

    public AbstractTileGroup(Cubicle cubicle) {
        new ArrayList();
        this.items = new ArrayList();
        this.group = cubicle;
    }
}
