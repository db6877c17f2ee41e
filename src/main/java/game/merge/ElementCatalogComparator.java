/*
 * Orders element catalogs by their catalog string in natural String order; a null catalog throws
 * NullPointerException.
 */
package game.merge;

import java.util.Comparator;

public final class ElementCatalogComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        ElementCatalog elementCatalog = (ElementCatalog) obj;
        ElementCatalog elementCatalog2 = (ElementCatalog) obj2;
        return elementCatalog.catalog.compareTo(elementCatalog2.catalog);
    }
}
