/*
 * Orders probability entries by type name, so entries with the same type end up next to each
 * other.
 */
package app.catalog;

import java.util.Comparator;

public final class ProbabilityComparator implements Comparator<ElementProbability> {
    @Override
    public final int compare(ElementProbability o1, ElementProbability o2) {
        return o1.type.compareTo(o2.type);
    }
}
