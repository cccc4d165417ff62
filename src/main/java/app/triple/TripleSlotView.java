/*
 * Conveyor-belt cubicle built from the given cubicle info; its only change from the parent is
 * reporting no decoration.
 */
package app.triple;

import app.cubicle.ConveyerBeltCubicle;
import cn.lorrolix.triple.entity.ElementCubicleInfo;

public final class TripleSlotView extends ConveyerBeltCubicle {
    public TripleSlotView(ElementCubicleInfo info) {
        super(info);
    }

    @Override
    public final boolean hasDecor() {
        return false;
    }
}
