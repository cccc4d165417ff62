/*
 * Sorts bouncing type groups in findHintGroup, so the first three entries are the highest posX
 * values of that type.
 */
package app.board3;

import cn.lorrolix.triple.entity.ElementActor;

import java.util.Comparator;

// Sorts elements by descending posX.
public final class MatchValueComparator implements Comparator<ElementActor> {
    @Override // java.util.Comparator
    public final int compare(ElementActor elementActor, ElementActor elementActor2) {
        return elementActor2.info.posX - elementActor.info.posX;
    }
}
