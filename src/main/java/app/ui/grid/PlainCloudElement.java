/*
 * Cloud element that adds nothing to CloudElement's behaviour.
 */
package app.ui.grid;

import app.catalog.Tile;

//  普通云朵覆盖元素
public final class PlainCloudElement extends CloudElement {
    public PlainCloudElement(Tile tile) {
        super(tile);
    }
}
