/*
 * Cloud element whose cloud animation runs the inherited animate() call instead of the base reveal
 * sequence.
 */
package app.ui.grid;

import app.catalog.Tile;

//  自动云朵覆盖元素
public final class AutoCloudElement extends CloudElement {
    public AutoCloudElement(Tile tile) {
        super(tile);
    }

    @Override
    public final void playCloudAnimation() {
        animate();
    }
}
