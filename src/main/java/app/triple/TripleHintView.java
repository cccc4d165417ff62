/*
 * Vending cubicle built from the given cubicle info; its only change from the parent is reporting
 * no decoration.
 */
package app.triple;

import app.cubicle.VendingCubicle;
import cn.lorrolix.triple.entity.ElementCubicleInfo;

public final class TripleHintView extends VendingCubicle {
    public TripleHintView(ElementCubicleInfo info) {
        super(info);
    }

    @Override
    public final boolean hasDecor() {
        return false;
    }
}
