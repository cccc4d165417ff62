/*
 * Orders element catalogs by catalog id in natural string order during parsing.
 */
package app.catalog;

import java.util.Comparator;

public final class ElementCatalogComparator implements Comparator<ElementCatalogInfo> {
    @Override
    public final int compare(ElementCatalogInfo o1, ElementCatalogInfo o2) {
        return o1.catalog.compareTo(o2.catalog);
    }
}
