/*
 * Orders producers by code string, so the parsed lists are sorted by code rather than grade.
 */
package app.catalog;

import java.util.Comparator;

public final class ProducerInfoComparator implements Comparator<ProducerInfo> {
    @Override
    public final int compare(ProducerInfo o1, ProducerInfo o2) {
        return o1.code.compareTo(o2.code);
    }
}
