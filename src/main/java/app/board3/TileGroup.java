/*
 * Concrete AbstractTileGroup that adds nothing beyond passing its Cubicle to the base constructor.
 */
package app.board3;

import app.cubicle.Cubicle;

public final class TileGroup extends AbstractTileGroup {
    public TileGroup(Cubicle cubicle) {
        super(cubicle);
    }
}
