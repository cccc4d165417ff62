/*
 * Board cubicle that, on each refresh, sorts its column queues and then styles each queue by
 * position: the first element is deselected, the second selected and every later one hidden. It
 * does nothing when it holds no elements, and it reports no decoration.
 */
package app.triple;

import app.cubicle.StackCubicle;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementCubicleInfo;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public final class TripleBoard extends StackCubicle {
    @Override
    public final boolean hasDecor() {
        return false;
    }

    public TripleBoard(ElementCubicleInfo info) {
        super(info);
    }

    @Override
    public final void refresh() {
        if (elements != null && elements.size() > 0) {
            // Sorting comes first so that queue positions reflect the sorted order before any
            // styling.
            sortColumns();
            HashMap qs = this.columnQueues;

            // Each of the three passes covers all queues in turn. A queue of four deselects index
            // 0, selects index 1, and hides indexes 2 and 3.
            for (List queue : (Collection<List>) qs.values()) {
                if (queue.size() > 0) {
                    ElementActor element = (ElementActor) queue.get(0);
                    element.deselect();
                }
            }

            for (List queue : (Collection<List>) qs.values()) {
                if (queue.size() > 1) {
                    ElementActor element = (ElementActor) queue.get(1);
                    element.select();
                }
            }

            for (List queue : (Collection<List>) qs.values()) {
                if (queue.size() > 2) {
                    for (int j = 2; j < queue.size(); j++) {
                        ElementActor element = (ElementActor) queue.get(j);
                        element.hide();
                    }
                }
            }
        }
    }
}
