/*
 * Sorts StaticTargetFinder.ScoredEntry objects by descending score; any other type passed in
 * throws ClassCastException.
 */
package app.config2;

import java.util.Comparator;

public final class StaticEntryComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        StaticTargetFinder.ScoredEntry entryA = (StaticTargetFinder.ScoredEntry) a;
        StaticTargetFinder.ScoredEntry entryB = (StaticTargetFinder.ScoredEntry) b;
        return entryB.score() - entryA.score();
    }
}
