/*
 * Sorts StaticTargetFinder.EntryGroup objects by descending group score, so the group with the
 * highest combined score comes first.
 */
package app.config2;

import java.util.Comparator;

public final class StaticGroupComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        StaticTargetFinder.EntryGroup groupA = (StaticTargetFinder.EntryGroup) a;
        StaticTargetFinder.EntryGroup groupB = (StaticTargetFinder.EntryGroup) b;
        return groupB.score() - groupA.score();
    }
}
