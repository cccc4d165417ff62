/*
 * Orders producer catalogs by catalog id in natural string order during parsing.
 */
package app.catalog;

import java.util.Comparator;

public final class ProducerCatalogComparator implements Comparator<ProducerCatalogInfo> {
    @Override
    public final int compare(ProducerCatalogInfo o1, ProducerCatalogInfo o2) {
        return o1.catalog.compareTo(o2.catalog);
    }
}
