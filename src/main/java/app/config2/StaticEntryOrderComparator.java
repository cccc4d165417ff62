/*
 * Sorts StaticTargetFinder.ScoredEntry objects with the highest score first; StaticTargetFinder
 * uses it to order the chosen group's elements.
 */
package app.config2;

import java.util.Comparator;

public final class StaticEntryOrderComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        StaticTargetFinder.ScoredEntry entryA = (StaticTargetFinder.ScoredEntry) a;
        StaticTargetFinder.ScoredEntry entryB = (StaticTargetFinder.ScoredEntry) b;
        return entryB.score() - entryA.score();
    }
}
